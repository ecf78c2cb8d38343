/*
 * Answers GET requests with the current user's language as JSON, but only while the plugin license
 * is valid. The action parameter chooses the behavior: a blank action gets 400, and only
 * getUserLanguage produces a body. The language comes from the authenticated user, resolved
 * through the user manager and the locale manager, which are fetched from the container on each
 * request. A failed lookup along that path leaves the language null and does not fail the request.
 */
package com.jalvobex.confluenceLanguageHebrew.servlet;

import com.atlassian.confluence.json.json.JsonObject;
import com.atlassian.confluence.languages.LocaleManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.spring.container.ContainerManager;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.user.EntityException;
import com.atlassian.user.User;
import com.atlassian.user.UserManager;
import com.jalvobex.confluenceLanguageHebrew.utils.LicenseUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class TextDirectionServlet extends HttpServlet {
    private static final String ACTION = "action";
    private static final String GET_USER_LANGUAGE = "getUserLanguage";
    private final PluginLicenseManager pluginLicenseManager;

    public TextDirectionServlet(final PluginLicenseManager pluginLicenseManager) {
        this.pluginLicenseManager = pluginLicenseManager;
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // When the license is invalid or absent, nothing is written and no status is set.
        if (LicenseUtils.isLicenseValid(pluginLicenseManager.getLicense())) {
            final String action = req.getParameter(ACTION);

            if (StringUtils.isBlank(action)) {
                res.sendError(HttpServletResponse.SC_BAD_REQUEST);
                return;
            }

            // The match ignores case, so getuserlanguage also works; any other nonblank action
            // returns without a body.
            if (action.equalsIgnoreCase(GET_USER_LANGUAGE)) {
                final JsonObject jsonObject = new JsonObject();

                LocaleManager localeManager = (LocaleManager) ContainerManager.getComponent("localeManager");
                UserManager userManager = (UserManager) ContainerManager.getComponent("userManager");
                ConfluenceUser confluenceUser = AuthenticatedUserThreadLocal.get();
                // anonymous requests have no authenticated user
                String userName = confluenceUser != null ? confluenceUser.getName() : null;
                User user = null;
                try {
                    // Anonymous requests have a null name, so the user lookup is skipped and the
                    // user stays null.
                    if (userName != null) {
                        user = userManager.getUser(userName);
                    }
                } catch (EntityException e) {
                    // A lookup error is only printed, and the user stays null.
                    e.printStackTrace();
                }

                // The language stays null when no user was resolved, and the locale property is
                // then set to null.
                String language = null;
                if (user != null) {
                    Locale locale = localeManager.getLocale(user);
                    // Only the language part of the locale is kept, so en_US gives en.
                    language = locale.getLanguage();
                }

                try {
                    jsonObject.setProperty("locale", language);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                final PrintWriter out = res.getWriter();
                res.setContentType("application/json; charset=\"utf-8\"");
                res.setStatus(HttpServletResponse.SC_OK);
                out.print(jsonObject.serialize());
                out.flush();
            }
        }
    }
}
