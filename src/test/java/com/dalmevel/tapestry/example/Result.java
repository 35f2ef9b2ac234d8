/*
 * Second page of the example. activate makes the request cycle render this page, which shows the
 * values that Home set through the abstract setters.
 */
package com.dalmevel.tapestry.example;

import java.math.BigDecimal;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.html.BasePage;

import com.dalmevel.tapestry.IActivate;

/**
 * The example's second page: shows the values submitted on Home.
 */
public abstract class Result extends BasePage implements IActivate
{
    public abstract void setAmount(BigDecimal amount);

    public abstract void setCount(Integer count);

    public abstract void setRecord(Home.Record record);

    public void activate(IRequestCycle cycle)
    {
        cycle.activate(this);
    }
}
