package com.meltatra.ias.admin.server.gui.jato;

import com.meltatra.jato.ApplicationServletBase;
import com.meltatra.jato.RequestContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

/**
 * The console's servlet on /admin/*. It also takes the Upload page's multipart post and shows
 * the deploy page for the stored archive.
 */
public class AdminServlet extends ApplicationServletBase {

    protected String getViewBeanPackage() {
        return getClass().getPackage().getName();
    }

    protected void processRequest(String page, RequestContext rc) throws Exception {
        HttpServletRequest req = rc.getRequest();
        String type = req.getContentType();
        if (page.equals("Upload") && req.getMethod().equals("POST")
                && type != null && type.startsWith("multipart/")) {
            Part part = req.getPart("file");
            String name = part.getSubmittedFileName();
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            Path dir = Files.createDirectories(getUploadDir(rc.getServletContext()).toPath());
            Path file = Files.createTempDirectory(dir, "upload").resolve(name);
            try (InputStream in = part.getInputStream()) {
                Files.copy(in, file);
            }
            req.setAttribute("filePath", file.toAbsolutePath().toString());
            page = "rar".equals(req.getParameter("Upload.FileTypeHidden"))
                ? "DeployConnector" : "DeployEARApplication";
        }
        super.processRequest(page, rc);
    }

    /** The folder that holds each uploaded archive, in a folder of its own. */
    static File getUploadDir(ServletContext context) {
        return new File((File) context.getAttribute(ServletContext.TEMPDIR), "upload");
    }

    /**
     * The path of an uploaded archive, as the Upload page's post stored it; any other path
     * throws.
     */
    static String getUploadedPath(RequestContext rc, String path) throws IOException {
        if (!new File(path).getCanonicalFile().toPath()
                .startsWith(getUploadDir(rc.getServletContext()).getCanonicalFile().toPath())) {
            throw new IOException(path + ": "
                + I18NResourceBundleModel.getLocalizedString("MSG_NotUploaded"));
        }
        return path;
    }
}
