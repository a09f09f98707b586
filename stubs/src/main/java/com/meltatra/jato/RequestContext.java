// Stand-in for the view framework's request context.
package com.meltatra.jato;

import com.meltatra.jato.view.ViewBean;
import com.meltatra.jato.view.ViewBeanBase;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** One request: its request, response, servlet context and view beans. */
public class RequestContext {

    private HttpServletRequest request;
    private HttpServletResponse response;
    private ServletContext servletContext;
    private Map beans = new HashMap();

    public RequestContext(HttpServletRequest request, HttpServletResponse response,
                          ServletContext servletContext) {
        this.request = request;
        this.response = response;
        this.servletContext = servletContext;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public ServletContext getServletContext() {
        return servletContext;
    }

    /** The one bean of that class for this request, created on first use. */
    public ViewBean getViewBean(Class cls) {
        ViewBean bean = (ViewBean) beans.get(cls);
        if (bean == null) {
            try {
                try {
                    bean = (ViewBean) cls.getConstructor(RequestContext.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    bean = (ViewBean) cls.getConstructor().newInstance();
                }
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                throw t instanceof RuntimeException
                    ? (RuntimeException) t : new RuntimeException(t.getMessage(), t);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            if (bean instanceof ViewBeanBase) {
                ((ViewBeanBase) bean).setRequestContext(this);
            }
            beans.put(cls, bean);
        }
        return bean;
    }
}
