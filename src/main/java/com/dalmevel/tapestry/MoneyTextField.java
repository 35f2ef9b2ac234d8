package com.dalmevel.tapestry;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.tapestry.IBinding;
import org.apache.tapestry.form.AbstractTextField;

/**
 * Customized AbstractTextField for a BigDecimal currency value. 
 * The financial value is displayed with 2 digits after the decimal separator and 
 * without a grouping separator.
 *
 */
public abstract class MoneyTextField extends AbstractTextField {
	/**
	 * Returns a formatted currency amount.
	 */
	public String readValue() {
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		nf.setGroupingUsed(false);
		// The decimal separator is always a point, as updateValue parses it, e.g. 1234.5 is shown
		// as "1234.50"; no amount is shown as an empty field.
		Object value = this.getValueBinding().getObject();
		return value == null ? "" : nf.format(value);
	}
	
	/**
	 * Parses and stores an updated currency amount.
	 */
	public void updateValue(String strValue) {
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		nf.setGroupingUsed(false);
		BigDecimal bd = null;
		try {
			// Rounds through double to two decimals before building the BigDecimal, so "7.5" is
			// stored as 7.50 with scale 2.
			strValue = nf.format((new Double(strValue)).doubleValue());
			bd = new BigDecimal(strValue);
		} catch (Exception ex) {
			// unparseable string - just set 0.00
			bd = new BigDecimal("0.00");
		}		
		this.getValueBinding().setObject(bd);
	}
	
	/**
	 * Returns the binding of the business object the component is interacting with.
	 */
	public abstract IBinding getValueBinding();
}
