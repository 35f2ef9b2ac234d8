package com.dalmevel.tapestry.image;

/**
 * Interface used for objects that provide images. 
 */
public interface ImageProvider
{

    /**
     * Returns an array of bytes that define the image the object provides.
     * or null if none is available.
     * @return the array of bytes (byte[])
     */
    public byte[] getImage();
    
    /**
     * Returns the content type of the image to be displayed.
     * This is eventually dependend on the underlaying image data you get with
     * getImage. If you return an empty string here it will be replaced with
     * a default content type.
     * @return the content type
     */
    public String getContentType();

}
