package com.dalmevel.tapestry.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import ognl.Ognl;
import ognl.OgnlException;

import org.apache.commons.lang.ObjectUtils;
import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Implementatin of IPropertySelectionModel for using List of beans (records) as
 * a selection model. The given list is used as a reference. This means, that
 * content changes of the referenced list will update the selection model.
 */
public class RecordSelectionModel implements IPropertySelectionModel, Serializable
{

    /**
     * Held by reference: changes made to the caller's list, or through addRecord and removeRecord,
     * show up in the options.
     */
    private List records;

    /**
     * Both property names are OGNL expressions evaluated against each record, and their results
     * are turned into strings; a null result gives the empty string.
     */
    private String valuePropertyName;

    private String labelPropertyName;

    public RecordSelectionModel()
    {
    }

    public RecordSelectionModel(List records, String valuePropertyName, String labelPropertyName)
    {
        this.records = records;
        this.valuePropertyName = valuePropertyName;
        this.labelPropertyName = labelPropertyName;
    }

    public void setRecords(List records)
    {
        this.records = records;
    }

    public void setValuePropertyName(String valuePropertyName)
    {
        this.valuePropertyName = valuePropertyName;
    }

    public void setLabelPropertyName(String labelPropertyName)
    {
        this.labelPropertyName = labelPropertyName;
    }

    public String getLabel(int index)
    {
        Object obj = records.get(index);

        try
        {
            return ObjectUtils.toString(Ognl.getValue(labelPropertyName, obj));
        }
        catch (OgnlException ex)
        {
            // if the label property cannot be found on the given object just
            // return the empty string
            return "";
        }
    }

    public Object getOption(int index)
    {
        return records.get(index);
    }

    public int getOptionCount()
    {
        // A null list counts as no options; the index-based getters do not check for null, so
        // callers stay within this count.
        if (records == null)
        {
            return 0;
        }
        return records.size();
    }

    public String getValue(int index)
    {
        Object obj = records.get(index);

        try
        {
            return ObjectUtils.toString(Ognl.getValue(valuePropertyName, obj));
        }
        catch (OgnlException ex)
        {
            // if the value property cannot be found on the given object just
            // return the empty string
            return "";
        }
    }

    public Object translateValue(String value)
    {
        if (records == null)
        {
            return null;
        }
        // Linear scan where the first record whose value string equals value wins, so values
        // should be unique per record; value must not be null.
        Iterator it = records.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            try
            {
                String v = ObjectUtils.toString(Ognl.getValue(valuePropertyName, obj));
                if (value.equals(v))
                {
                    return obj;
                }
            }
            catch (OgnlException ex)
            {
                // if the value property cannot be found on the given object
                // no record is selected
                return null;
            }
        }
        return null;
    }

    public void addRecord(Object record)
    {
        // Changes the referenced list itself, so the list must support add and remove.
        records.add(record);
    }

    public void removeRecord(Object record)
    {
        records.remove(record);
    }

}
