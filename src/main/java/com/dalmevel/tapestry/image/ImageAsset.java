package com.dalmevel.tapestry.image;

import java.io.InputStream;
import java.util.Locale;

import org.apache.tapestry.IComponent;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.asset.AbstractAsset;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.ILink;

/**
 * This asset provides access to an image via the image service. The image is
 * not returned as a stream, but written to the OutputStream provided by the
 * ResponseOutputStream (part of the IEngineService signature).
 * 
 */
public class ImageAsset extends AbstractAsset
{
    /**
     * Resolved once at construction from the engine, so ImageService must be registered under its
     * SERVICE_NAME.
     */
    private IEngineService _imageService;

    private IComponent _imageProvider;

    /**
     * Constructor
     * 
     * @param cycle
     *            - object storing all info for this request
     * @param imageProvider
     *            - provider of the image
     */
    public ImageAsset(IRequestCycle cycle, IComponent imageProvider)
    {
        // No resource location is passed, because the bytes are written by the image service.
        super(null, null);

        IEngine engine = cycle.getEngine();
        _imageService = engine.getService(ImageService.SERVICE_NAME);

        _imageProvider = imageProvider;
    }

    public String buildURL(IRequestCycle cycle)
    {
        // The link identifies the provider by its page name and id path, with no extra parameters.
        ILink link = _imageService.getLink(cycle, _imageProvider, null);
        return link.getURL();
    }

    public InputStream getResourceAsStream(IRequestCycle cycle)
    {
        // Always null; the image is only served through the URL from buildURL.
        return null;
    }

    public InputStream getResourceAsStream(IRequestCycle cycle, Locale locale)
    {
        return null;
    }
}
