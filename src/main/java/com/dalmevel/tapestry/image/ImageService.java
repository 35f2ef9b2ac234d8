/*
 * Serves raw image bytes for a component. getLink encodes the component's page name and, when
 * present, its id path into the service context. service decodes that context, finds the same
 * component again, casts it to ImageProvider and writes its bytes with no-cache headers. Both
 * methods rely on one context layout: element 0 is the page name and the optional element 1 is the
 * id path.
 */
package com.dalmevel.tapestry.image;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * This service retrieves the image provider requested in the service context of
 * the request. Then it retrieves the image and the applicable content type and
 * writes it to the ResponseOutputStream.
 */
public class ImageService extends AbstractService
{

    public static final String SERVICE_NAME = "image";
    private static final String DEFAULT_CONTENT_TYPE = "image/gif";

    public ImageService()
    {
    }

    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters)
    {
        String pageName = component.getPage().getPageName();

        String idPath = component.getIdPath();

        String[] context;

        // When idPath is null the context holds only the page name, and service then targets the
        // page itself.
        if (idPath != null)
        {
            context = new String[2];
            context[1] = idPath;
        }
        else
        {
            context = new String[1];
        }

        context[0] = pageName;

        return constructLink(cycle, SERVICE_NAME, context, null, true);
    }

    public void service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream output)
        throws ServletException, IOException
    {
        String[] context = getServiceContext(cycle.getRequestContext());
        String pageName = context[0];
        // A one-element context means the link was built without an id path.
        String idPath = context.length == 1 ? null : context[1];

        IPage page = cycle.getPage(pageName);
        // For example, the context {"Home", "border.logo"} gives the nested component border.logo
        // of page Home.
        IComponent target = idPath == null ? page : page.getNestedComponent(idPath);

        try
        {

            // A target that does not implement ImageProvider throws ClassCastException here, which
            // the first catch below reports.
            ImageProvider imageProvider = (ImageProvider) target;
            byte[] image = imageProvider.getImage();
            String contentType = imageProvider.getContentType();
            HttpServletResponse response = cycle.getRequestContext().getResponse();

            // Prevent caching of the image, so the image is always up to date.
            response.setHeader("Cache-Control", "no-cache");
            response.setHeader("Pragma", "no-cache");

            // if there is no given content type, return a default one
            if (StringUtils.isEmpty(contentType))
            {
                contentType = DEFAULT_CONTENT_TYPE;
            }

            output.setContentType(contentType);

            // A null or empty image still sends the headers and content type, but with an empty
            // body.
            if (image != null && image.length > 0)
            {
                output.write(image, 0, image.length);
            }

        }
        catch (ClassCastException ex)
        {
            engine.reportException("Component " + target.getExtendedId() + " does not implement ImageProvider.", ex);
        }
        catch (Throwable ex)
        {
            // Any other failure, such as one from getImage or from the write, is reported to the
            // engine instead of being thrown on.
            engine.reportException("Error creating image stream.", ex);
        }

    }

    public String getName()
    {
        return SERVICE_NAME;
    }

}
