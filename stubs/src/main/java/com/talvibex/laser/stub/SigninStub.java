/*
 * Stand-in for the platform's sign-in service, which is not rebuilt here.
 * POST /stub/signin with UserSession property names as form fields puts that UserSession
 * into the HTTP session, where the base controllers read the signed-in user, and answers it as JSON.
 */
package com.talvibex.laser.stub;

import cn.com.qj.bff.core.auth.UserSession;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SigninStub {

    @PostMapping("/stub/signin")
    public UserSession signin(HttpServletRequest request, @ModelAttribute UserSession userSession) {
        request.getSession(true).setAttribute(UserSession.class.getName(), userSession);
        return userSession;
    }
}
