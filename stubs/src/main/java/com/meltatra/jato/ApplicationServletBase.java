// Stand-in for the view framework's application servlet.
package com.meltatra.jato;

import com.meltatra.jato.model.DefaultModel;
import com.meltatra.jato.view.ContainerViewBase;
import com.meltatra.jato.view.TiledViewBase;
import com.meltatra.jato.view.View;
import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.ViewBeanBase;
import com.meltatra.jato.view.event.RequestInvocationEvent;
import com.meltatra.jato.view.html.Button;
import com.meltatra.jato.view.html.CheckBox;
import com.meltatra.jato.view.html.HtmlDisplayFieldBase;
import com.meltatra.jato.view.html.Href;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Maps /<Page> to <package>.<Page>ViewBean, puts the request values into its fields, runs the
 * handler of the pressed button or link and displays the page.
 */
public abstract class ApplicationServletBase extends HttpServlet {

    protected abstract String getViewBeanPackage();

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String page = request.getPathInfo() == null ? "" : request.getPathInfo().substring(1);
        try {
            processRequest(page, new RequestContext(request, response, getServletContext()));
        } catch (ClassNotFoundException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, page);
        } catch (Exception e) {
            Throwable t = e;
            while (t instanceof InvocationTargetException && t.getCause() != null) {
                t = t.getCause();
            }
            log(page, t);
            if (!response.isCommitted()) {
                response.reset();
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                response.setContentType("text/html;charset=UTF-8");
                response.getWriter().print(
                    "<!DOCTYPE html><html><head><title>Error</title></head><body><p>"
                    + ViewBeanBase.escape(String.valueOf(t.getMessage()))
                    + "</p></body></html>");
            }
        }
    }

    protected void processRequest(String page, RequestContext rc) throws Exception {
        ViewBean bean = rc.getViewBean(Class.forName(getViewBeanPackage() + "." + page + "ViewBean"));
        ContainerViewBase view = (ContainerViewBase) bean;
        HttpServletRequest request = rc.getRequest();
        String prefix = bean.getName() + ".";
        ContainerViewBase target = null;
        String command = null;
        int commandRow = -1;
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String param = (String) e.nextElement();
            String name = param.startsWith(prefix) ? param.substring(prefix.length()) : "";
            ContainerViewBase container = view;
            int row = -1;
            int open = name.indexOf('[');
            int close = name.indexOf("].");
            if (open > 0 && close > open) {
                String tiled = name.substring(0, open);
                if (!view.isChildRegistered(tiled)
                        || !(view.getChild(tiled) instanceof TiledViewBase)) {
                    continue;
                }
                container = (ContainerViewBase) view.getChild(tiled);
                row = Integer.parseInt(name.substring(open + 1, close));
                ((DefaultModel) container.getPrimaryModel()).setLocation(row);
                name = name.substring(close + 2);
            }
            View child = container.isChildRegistered(name) ? container.getChild(name) : null;
            String value = request.getParameter(param);
            if (child instanceof CheckBox) {
                CheckBox box = (CheckBox) child;
                box.setChecked(value.equals(String.valueOf(box.getCheckedValue())));
            } else if (child instanceof HtmlDisplayFieldBase) {
                ((HtmlDisplayFieldBase) child).setValue(value);
            }
            if (child instanceof Button || child instanceof Href) {
                target = container;
                command = name;
                commandRow = row;
            }
        }
        if ("POST".equals(request.getMethod())) {
            uncheckUnsent(view, prefix, request);
        }
        if (command != null) {
            try {
                Method handler = target.getClass().getMethod("handle" + command + "Request",
                    RequestInvocationEvent.class);
                if (commandRow >= 0) {
                    ((DefaultModel) target.getPrimaryModel()).setLocation(commandRow);
                }
                handler.invoke(target,
                    new RequestInvocationEvent(target.getChild(command), rc));
            } catch (NoSuchMethodException e) {
                // no handler: the page is displayed
            }
        }
        bean.forwardTo(rc);
    }

    /** Gives each unsent check box, also in the rows of created tiled views, its unchecked value. */
    private static void uncheckUnsent(ContainerViewBase view, String prefix,
                                      HttpServletRequest request) {
        for (String name : view.getChildNames()) {
            View child = view.isChildCreated(name)
                || CheckBox.class.isAssignableFrom(view.getChildType(name))
                ? view.getChild(name) : null;
            if (child instanceof TiledViewBase) {
                DefaultModel model = (DefaultModel) ((TiledViewBase) child).getPrimaryModel();
                for (int row = 0; row < model.getSize(); row++) {
                    model.setLocation(row);
                    uncheckUnsent((TiledViewBase) child, prefix + name + "[" + row + "].", request);
                }
            } else if (child instanceof CheckBox && request.getParameter(prefix + name) == null) {
                ((CheckBox) child).setChecked(false);
            }
        }
    }
}
