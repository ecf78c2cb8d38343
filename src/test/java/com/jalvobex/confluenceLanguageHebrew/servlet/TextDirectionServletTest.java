/*
 * Tests the textdirection servlet's GET with a mocked request and response. setUp installs a valid
 * licence, the getUserLanguage action, a writer captured in body, and user and locale managers
 * registered by name in ContainerManager. The servlet is expected to answer with the signed-in
 * user's language code as JSON, or null for an anonymous request. A blank action must get 400, and
 * without a licence the servlet must write nothing.
 */
package com.jalvobex.confluenceLanguageHebrew.servlet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.atlassian.confluence.languages.LocaleManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.spring.container.ContainerManager;
import com.atlassian.user.User;
import com.atlassian.user.UserManager;
import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TextDirectionServletTest {
    private final HostMocks host = new HostMocks();
    private final TextDirectionServlet servlet = new TextDirectionServlet(host.pluginLicenseManager);
    private final HttpServletRequest req = mock(HttpServletRequest.class);
    private final HttpServletResponse res = mock(HttpServletResponse.class);
    private final StringWriter body = new StringWriter();

    @BeforeEach
    void setUp() throws Exception {
        host.licensed(true);
        when(req.getParameter("action")).thenReturn("getUserLanguage");
        // A PrintWriter over a StringWriter adds no buffer, so body holds everything the servlet
        // writes even without a flush.
        when(res.getWriter()).thenReturn(new PrintWriter(body));
        User user = () -> "admin";
        UserManager userManager = mock(UserManager.class);
        when(userManager.getUser("admin")).thenReturn(user);
        LocaleManager localeManager = mock(LocaleManager.class);
        when(localeManager.getLocale(user)).thenReturn(new Locale("iw", "IL"));
        // ContainerManager keeps components in a static map, so these entries outlive the test;
        // each setUp overwrites them.
        ContainerManager.putComponent("userManager", userManager);
        ContainerManager.putComponent("localeManager", localeManager);
    }

    @AfterEach
    void signOut() {
        // The signed-in user is bound to the thread, so it is cleared here to keep later tests on
        // this thread anonymous.
        AuthenticatedUserThreadLocal.set(null);
    }

    @Test
    void answersSignedInUsersLanguageAndNullForAnonymous() throws Exception {
        servlet.doGet(req, res);
        AuthenticatedUserThreadLocal.set(() -> "admin");
        servlet.doGet(req, res);

        verify(res, times(2)).setStatus(HttpServletResponse.SC_OK);
        verify(res, times(2)).setContentType("application/json; charset=\"utf-8\"");
        // Both answers go to one writer. The anonymous call gives {"locale":null}, and then the
        // admin's iw_IL Locale is expected to give only its language code, iw.
        assertEquals("{\"locale\":null}{\"locale\":\"iw\"}", body.toString());
    }

    @Test
    void blankActionGets400() throws Exception {
        when(req.getParameter("action")).thenReturn(" ");
        servlet.doGet(req, res);

        verify(res).sendError(HttpServletResponse.SC_BAD_REQUEST);
        assertEquals("", body.toString());
    }

    @Test
    void unlicensedWritesNothing() throws Exception {
        host.licensed(false);
        servlet.doGet(req, res);
        verifyNoInteractions(res);
    }
}
