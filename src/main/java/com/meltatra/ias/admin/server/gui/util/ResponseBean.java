package com.meltatra.ias.admin.server.gui.util;

import com.meltatra.jato.RequestContext;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

/**
 * Answers a request with a small error page instead of the view bean's page.
 */
public class ResponseBean {

    /**
     * Writes an error page naming the page and the message, unless the response is already
     * committed, and flushes it.
     */
    public static void sendResponse(String message, String pageName, RequestContext rc) {
        HttpServletResponse response = rc.getResponse();
        if (response.isCommitted()) {
            return;
        }
        try {
            response.setContentType("text/html;charset=UTF-8");
            PrintWriter out = response.getWriter();
            out.println("<html><head><title>Error</title></head><body>");
            out.println("<h2>" + escape(pageName) + "</h2>");
            out.println("<p>" + escape(message) + "</p>");
            out.println("</body></html>");
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;")
            .replace(">", "&gt;").replace("\"", "&quot;");
    }
}
