package com.dalmevel.tapestry;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;

/**
 * This interface can be used to perform actions whenever a particular page becomes the active page.
 */
public interface IActivate extends IPage {
    /**
     * Receives the request cycle in which this page has become active.
     */
    public void activate(IRequestCycle cycle);
}
