/*
 * Builds a script block that, once placed in a page, opens a browser alert showing the text
 * returned by getMessage.
 */
package com.dalmevel.tapestry;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.tapestry.BaseComponent;

/**
 * Inserts a JavaScript alert dialog.
 * 
 */
public abstract class Alert extends BaseComponent {

    public String getMessageString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<script language=\"JavaScript\">\n");
        sb.append("<!--\n");
        // Escaping keeps quotes and line breaks in the message inside the single-quoted literal.
        sb.append("alert('").append(StringEscapeUtils.escapeJavaScript(getMessage())).append("');\n");
        sb.append("//-->\n");
        sb.append("</script>\n");
        return sb.toString();
    }

    public abstract String getMessage();

}
