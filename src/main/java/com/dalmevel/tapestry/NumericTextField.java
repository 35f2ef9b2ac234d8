package com.dalmevel.tapestry;

import java.math.BigDecimal;

import org.apache.tapestry.IBinding;
import org.apache.tapestry.form.AbstractTextField;

/**
 * Customized AbstractTextField for Integer, Double, BigDecimal.
 * 
 */
public abstract class NumericTextField extends AbstractTextField {
	public String readValue() {
		return this.getValueBinding().getString();
	}

	public void updateValue(String strValue) {
		String className = this.getClassName();
		// The class name must be the exact qualified name; any other name leaves the binding
		// unchanged.
		if ("java.lang.Integer".equals(className)) {
			// Unparseable text throws out of this method instead of storing a default.
			this.getValueBinding().setObject(new Integer(strValue));
		} else if ("java.lang.Double".equals(className)) {
			this.getValueBinding().setObject(new Double(strValue));
		} else if ("java.math.BigDecimal".equals(className)) {
			this.getValueBinding().setObject(new BigDecimal(strValue));
		}
	}

	/**
	 * Returns the binding of the business object to which this component interacts.
	 */
	public abstract IBinding getValueBinding();
	/**
	 * Returns the class name of the property value.
	 */
	public abstract String getClassName();
}
