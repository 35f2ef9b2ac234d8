/*
 * Tests three library components directly, without a running application, by giving each an
 * anonymous subclass whose abstract accessors return fixed values. NumericTextField and
 * MoneyTextField read and write through the in-memory binding built by binding(), so each test
 * checks what was stored or read. RecordSelectionModel is built over plain maps and lists.
 */
package com.dalmevel.tapestry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IBinding;
import org.apache.tapestry.IForm;
import org.apache.tapestry.binding.AbstractBinding;
import org.junit.Test;

import com.dalmevel.tapestry.model.RecordSelectionModel;

/**
 * The branches that the example's text fields and PropertySelection rest on.
 */
public class BranchesTest
{
    @Test
    public void numericTextFieldConvertsByClassName()
    {
        // BigDecimal.equals compares scale too, so the expected "2.50" matches only if the field
        // keeps the text's two decimals; new BigDecimal("2.5") would not match.
        assertEquals(new Double(2.5), update("java.lang.Double", "2.5"));
        assertEquals(new BigDecimal("2.50"), update("java.math.BigDecimal", "2.50"));
        // A class name the field does not convert to leaves the binding at its initial "unchanged"
        // value.
        assertEquals("unchanged", update("java.lang.Long", "2"));
    }

    @Test
    public void recordSelectionModelTranslatesOnlyKnownValues()
    {
        Map record = new HashMap();
        record.put("code", "a");
        List records = Arrays.asList(new Object[] { record });
        assertEquals(record, new RecordSelectionModel(records, "code", "code").translateValue("a"));
        // A value with no matching record, a null record list, and an element lacking the value
        // property each translate to null rather than failing.
        assertNull(new RecordSelectionModel(records, "code", "code").translateValue("b"));
        assertNull(new RecordSelectionModel(null, "code", "code").translateValue("a"));
        assertNull(new RecordSelectionModel(Arrays.asList(new Object[] { "a" }), "missing", "missing").translateValue("a"));
        // With the label property set to null, getLabel(0) must return an empty string.
        record.put("label", null);
        assertEquals("", new RecordSelectionModel(records, "code", "label").getLabel(0));
    }

    @Test
    public void moneyTextFieldShowsNoAmountAsAnEmptyField()
    {
        final IBinding binding = binding(null);
        // Only the binding matters here; the form, name and state accessors return inert values.
        MoneyTextField field = new MoneyTextField()
        {
            public IBinding getValueBinding() { return binding; }
            public boolean isHidden() { return false; }
            public boolean isDisabled() { return false; }
            public IForm getForm() { return null; }
            public void setForm(IForm form) { }
            public String getName() { return null; }
            public void setName(String name) { }
        };
        assertEquals("", field.readValue());
    }

    /**
     * Builds a NumericTextField with the given class name over a binding that starts as
     * "unchanged", feeds it the text, and returns whatever the binding then holds.
     */
    private static Object update(final String className, String text)
    {
        final IBinding binding = binding("unchanged");
        NumericTextField field = new NumericTextField()
        {
            public IBinding getValueBinding() { return binding; }
            public String getClassName() { return className; }
            public boolean isHidden() { return false; }
            public boolean isDisabled() { return false; }
            public IForm getForm() { return null; }
            public void setForm(IForm form) { }
            public String getName() { return null; }
            public void setName(String name) { }
        };
        field.updateValue(text);
        return binding.getObject();
    }

    /**
     * An in-memory binding: setObject stores the value and getObject returns it, so the tests can
     * see what a component wrote.
     */
    private static IBinding binding(final Object initial)
    {
        return new AbstractBinding(null)
        {
            private Object value = initial;

            public Object getObject()
            {
                return value;
            }

            public void setObject(Object value)
            {
                this.value = value;
            }
        };
    }
}
