/*
 * Presents a property sheet for JVM path settings on the instance's JVM component. The three path
 * fields are shown one entry per line: setDisplayFieldValue splits the stored separator-joined
 * string into lines, and getDisplayFieldValue joins the lines back with File.pathSeparator.
 * EnvClassPathIgnored and non-String values pass through unchanged.
 */
package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.ias.admin.common.constant.ConfigAttributeName;
import com.meltatra.ias.admin.servermodel.beans.ServerComponent;
import com.meltatra.jato.RequestContext;

import java.io.File;
import java.util.StringTokenizer;

public class JVMPathSettingsViewBean extends IASPropertySheetViewBean implements
    ConfigAttributeName.JVM {

    /**
     * Parallel to configName and type by index. Only the first three entries are treated as path
     * fields by isPathField.
     */
    private static String[]  name = {
        "ClassPathSuffix",
        "NativeLibraryPathPrefix",
        "NativeLibraryPathSuffix",
        "EnvClassPathIgnored"
    };

    private static String[]  configName = {
        "classpathsuffix",
        "libpathprefix",
        "libpathsuffix",
        "envpathignore"
    };

    private static short[]  type = {
        1,
        1,
        1,
        3
    };


    public static final String PAGE_NAME="JVMPathSettings";


    public JVMPathSettingsViewBean(RequestContext ctx){
        super(ctx, PAGE_NAME);
    }


    public String getDefaultURL(){
        return PAGE_NAME+".jsp";
    }


    public ServerComponent getServerComponent(){
        return getInstance().getJVMComponent();
    }


    protected String[] getConfigNames(){
        return configName;
    }


    protected String getPageName(){
        return PAGE_NAME;
    }


    protected String[] getDisplayNames(){
        return name;
    }


    protected short[] getTypes(){
        return type;
    }


    /**
     * Only String values of path fields are split; a null value fails the instanceof test and is
     * stored unchanged.
     */
    public void setDisplayFieldValue(String fieldName, Object fieldValue) {
        if ( isPathField(fieldName) && (fieldValue instanceof String) ) {
            super.setDisplayFieldValue(fieldName,
                breakClassPath((String)fieldValue));

        } else {
            super.setDisplayFieldValue(fieldName, fieldValue);
        }
    }


    public Object getDisplayFieldValue(String fieldName) {
        super.getDisplayFieldValue(fieldName);
        // Path fields are joined back into a single separator-delimited string before the base
        // class or callers see them.
        if ( isPathField(fieldName) ) {
            return joinClassPath(
                (String) super.getDisplayFieldValue(fieldName) );

        } else {
            return super.getDisplayFieldValue(fieldName);
        }
    }


    private boolean isPathField(String fieldName) {
        // The check is by exact display-field name, so a renamed path field must also be renamed
        // here.
        if ( fieldName.equals("ClassPathSuffix")  ||
                fieldName.equals("NativeLibraryPathPrefix")  ||
                fieldName.equals("NativeLibraryPathSuffix") ) {

            return true;
        }

        return false;
    }


    /*
        Replaces all the path separators in array with new lines
    */
    private String breakClassPath(String arrayString){
        if (arrayString == null) return arrayString;

        String outputString = null;


        // StringTokenizer drops empty segments, so with ':' as separator "a::b:" becomes "a\nb\n".
        // Each entry, including the last, ends with a newline.
        StringTokenizer st =
            new StringTokenizer(arrayString, File.pathSeparator);

        while (st.hasMoreTokens()){
            if (outputString == null){
                outputString = new String(st.nextToken()) + '\n';
            } else{
                outputString = outputString + st.nextToken() + '\n';
            }
        }

        // An input that is empty or holds only separators yields no tokens, so this returns null
        // rather than an empty string.
        return outputString;
    }




    /*
        Replaces all the newlines, carriage returns with path separators
    */

    private String joinClassPath(String listString) {
        // Null and empty strings are returned as they are, so an empty field stays empty instead
        // of becoming null.
        if (listString == null || listString.length() == 0) {
            return listString;
        }

        String outputString = null;

        // Both \n and \r are delimiters, so CRLF and LF input split alike and blank lines are
        // skipped. For example, "a\r\n b \r\n" gives tokens "a" and " b ".
        StringTokenizer st = new StringTokenizer(listString, "\n\r");

        while (st.hasMoreTokens()) {

            if (outputString == null){
                // Each token is trimmed, so " b " becomes "b". A line of only spaces still
                // produces an empty entry, for example "a\n  \nb" becomes "a::b" with ':' as
                // separator.
                outputString =
                    new String(st.nextToken()).trim() + File.pathSeparator;
            } else{
                outputString = outputString  +
                    st.nextToken().trim() + File.pathSeparator;
            }
        }

        if (outputString == null) {
            // Reached when the input holds only line breaks, such as "\r\n"; the original text is
            // kept.
            return listString;
        }

        // remove the trailing path separator
        if (outputString.endsWith(File.pathSeparator)) {
            // File.pathSeparator is a single character, so dropping one character removes exactly
            // the trailing separator, turning "a:b:" into "a:b".
            outputString = outputString.substring(0,
                outputString.length() - 1);

        }
        return outputString;
    }
}
