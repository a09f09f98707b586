// Stand-in for the view framework's view bean base.
package com.meltatra.jato.view;

import com.meltatra.jato.RequestContext;
import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.event.ChildDisplayEvent;
import com.meltatra.jato.view.event.DisplayEvent;
import com.meltatra.jato.view.html.Button;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.ComboBox;
import com.meltatra.jato.view.html.HiddenField;
import com.meltatra.jato.view.html.Href;
import com.meltatra.jato.view.html.HtmlDisplayFieldBase;
import com.meltatra.jato.view.html.OptionList;
import com.meltatra.jato.view.html.StaticTextField;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.TreeSet;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** A page: forwards to its display URL when the web app has it, else writes a plain HTML form. */
public class ViewBeanBase extends ContainerViewBase implements ViewBean {

    private RequestContext requestContext;
    private String defaultDisplayURL;

    public ViewBeanBase(String name) {
        super(null, name);
    }

    public void setRequestContext(RequestContext rc) {
        requestContext = rc;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public void setDefaultDisplayURL(String url) {
        defaultDisplayURL = url;
    }

    public String getDefaultDisplayURL() {
        return defaultDisplayURL;
    }

    public HttpSession getSession() {
        return getRequestContext().getRequest().getSession();
    }

    /** Displays the page, unless the response was already committed. */
    public void forwardTo(RequestContext rc) {
        HttpServletResponse response = rc.getResponse();
        try {
            if (!response.isCommitted()) {
                beginDisplay(new DisplayEvent(this));
            }
            String url = getDefaultDisplayURL();
            url = url == null || url.startsWith("/") ? url : "/" + url;
            if (response.isCommitted()) {
                return;
            } else if (url != null && !url.endsWith("/")
                    && rc.getServletContext().getResource(url.split("\\?")[0]) != null) {
                rc.getRequest().setAttribute("viewBean", this);
                rc.getRequest().getRequestDispatcher(url).forward(rc.getRequest(), response);
            } else {
                String html = toHtml();
                response.setContentType("text/html;charset=UTF-8");
                response.getWriter().print(html);
                response.flushBuffer();
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private String toHtml() throws Exception {
        String name = escape(getName());
        StringBuilder out = new StringBuilder(
            "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name
            + "</title></head><body>\n<form method=\"post\" action=\"" + name + "\">\n");
        TreeSet<String> contents = new TreeSet<String>();
        for (Method m : getClass().getMethods()) {
            String s = m.getName();
            if (s.startsWith("begin") && s.endsWith("Display") && s.length() > 12
                    && !isChildRegistered(s.substring(5, s.length() - 7))) {
                contents.add(s.substring(5, s.length() - 7));
            }
        }
        for (String s : contents) {
            if (Boolean.TRUE.equals(invoke(this, s))) {
                out.append("<div class=\"content\">" + escape(s) + "</div>\n");
            }
        }
        for (String s : getChildNames()) {
            View child = Boolean.FALSE.equals(invoke(this, s)) ? null : getChild(s);
            if (child instanceof TiledViewBase) {
                TiledViewBase tiled = (TiledViewBase) child;
                tiled.beginDisplay(new DisplayEvent(tiled));
                DefaultModel model = (DefaultModel) tiled.getPrimaryModel();
                out.append("<table>\n<tr>");
                for (String c : tiled.getChildNames()) {
                    out.append("<th>" + escape(c) + "</th>");
                }
                out.append("</tr>\n");
                model.beforeFirst();
                while (model.next()) {
                    out.append("<tr>");
                    for (String c : tiled.getChildNames()) {
                        View cell = Boolean.FALSE.equals(invoke(tiled, c)) ? null : tiled.getChild(c);
                        out.append("<td>" + (cell instanceof HtmlDisplayFieldBase
                            ? field((HtmlDisplayFieldBase) cell, getName() + "." + s + "["
                                + model.getLocation() + "]." + c) : "") + "</td>");
                    }
                    out.append("</tr>\n");
                }
                out.append("</table>\n");
            } else if (child instanceof HtmlDisplayFieldBase) {
                out.append("<div>" + (child instanceof Href ? "" : escape(s) + ": ")
                    + field((HtmlDisplayFieldBase) child, getName() + "." + s) + "</div>\n");
            }
        }
        return out.append("<input type=\"submit\">\n</form>\n</body></html>\n").toString();
    }

    /** Calls the container's public begin<Name>Display(ChildDisplayEvent); null when none. */
    private static Object invoke(ContainerViewBase container, String name) throws Exception {
        Method m;
        try {
            m = container.getClass().getMethod("begin" + name + "Display", ChildDisplayEvent.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return m.invoke(container, new ChildDisplayEvent(container, name));
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw (Error) e.getCause();
        }
    }

    /** The HTML control of a field, named name, showing its raw value. */
    private static String field(HtmlDisplayFieldBase field, String name) {
        Object value = field.getValue();
        String text = escape(value == null ? "" : value.toString());
        name = " name=\"" + escape(name) + "\"";
        if (field instanceof CheckBox) {
            CheckBox box = (CheckBox) field;
            return "<input type=\"checkbox\"" + name + " value=\""
                + escape(String.valueOf(box.getCheckedValue()))
                + (box.booleanValue() ? "\" checked>" : "\">");
        } else if (field instanceof ComboBox) {
            ComboBox combo = (ComboBox) field;
            OptionList options = combo.getOptions();
            String label = combo.getLabelForNoneSelected();
            name = "<select" + name + ">"
                + (label == null ? "" : "<option value=\"\">" + escape(label) + "</option>");
            for (int i = 0; options != null && i < options.size(); i++) {
                name += "<option value=\"" + escape(options.getValue(i))
                    + (options.getValue(i).equals(String.valueOf(value)) ? "\" selected>" : "\">")
                    + escape(options.getLabel(i)) + "</option>";
            }
            return name + "</select>";
        } else if (field instanceof Href) {
            return "<a href=\"" + text + "\">" + escape(field.getName()) + "</a>";
        } else if (field instanceof StaticTextField) {
            return "<span>" + text + "</span>";
        } else if (text.indexOf('\n') >= 0
                && !(field instanceof Button || field instanceof HiddenField)) {
            return "<textarea" + name + ">\n" + text + "</textarea>";
        }
        return "<input type=\""
            + (field instanceof Button ? "submit" : field instanceof HiddenField ? "hidden" : "text")
            + "\"" + name + " value=\"" + text + "\">";
    }

    /** The text with the HTML special characters escaped. */
    public static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
