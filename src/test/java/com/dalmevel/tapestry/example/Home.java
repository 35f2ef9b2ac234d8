/*
 * Example page that hosts every library component. It exposes a BrowserInfo for the current
 * request, an image asset whose bytes come from this page's getImage, and a selection model over
 * RECORDS. Its form listener copies the posted amount, count and record onto the Result page and
 * activates that page. Tapestry supplies the abstract property getters.
 */
package com.dalmevel.tapestry.example;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.html.BasePage;

import com.dalmevel.tapestry.browsersniffer.BrowserInfo;
import com.dalmevel.tapestry.image.ImageAsset;
import com.dalmevel.tapestry.image.ImageProvider;
import com.dalmevel.tapestry.model.RecordSelectionModel;

/**
 * The example's Home page: every part of the library on one page.
 */
public abstract class Home extends BasePage implements ImageProvider
{
    /**
     * A fixed list shared by all requests; the model reads each record's value and label through
     * the getters of the same names.
     */
    public static final List RECORDS = Arrays.asList(new Record[] {
        new Record("eur", "Euro"), new Record("usd", "US Dollar"), new Record("chf", "Swiss Franc") });

    public abstract BigDecimal getAmount();

    public abstract Integer getCount();

    public abstract Record getRecord();

    public BrowserInfo getBrowser()
    {
        // Built anew on each call from the current request cycle, so it reflects the agent of the
        // request being rendered.
        return new BrowserInfo(getRequestCycle());
    }

    public IAsset getImageAsset()
    {
        // The page acts as the asset's ImageProvider and supplies the bytes from getImage.
        return new ImageAsset(getRequestCycle(), this);
    }

    public IPropertySelectionModel getRecordModel()
    {
        return new RecordSelectionModel(RECORDS, "value", "label");
    }

    public byte[] getImage()
    {
        // Draws a 16 by 16 orange disc and encodes it as a GIF in memory; an encoding failure is
        // rethrown unchecked as ApplicationRuntimeException.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillOval(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "gif", out);
        }
        catch (IOException ex)
        {
            throw new ApplicationRuntimeException(ex);
        }
        return out.toByteArray();
    }

    public String getContentType()
    {
        return "";
    }

    public void submit(IRequestCycle cycle)
    {
        // The Result page's properties are set before activate, so its render sees the submitted
        // values.
        Result result = (Result) cycle.getPage("Result");
        result.setAmount(getAmount());
        result.setCount(getCount());
        result.setRecord(getRecord());
        result.activate(cycle);
    }

    public static class Record
    {
        private String value;

        private String label;

        public Record(String value, String label)
        {
            this.value = value;
            this.label = label;
        }

        public String getValue()
        {
            return value;
        }

        public String getLabel()
        {
            return label;
        }
    }
}
