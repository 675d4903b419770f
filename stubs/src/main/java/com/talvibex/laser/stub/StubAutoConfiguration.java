/*
 * Registers the stand-ins of stubs/ (the gateway and the sign-in service) in the running program;
 * listed in META-INF/spring/org.springframework.boot.autoconfigure.AutoConfiguration.imports,
 * so that the program's own code never names them.
 */
package com.talvibex.laser.stub;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Bean;

@AutoConfiguration
@ConditionalOnWebApplication
public class StubAutoConfiguration {

    @Bean
    public GatewayStub gatewayStub() {
        return new GatewayStub();
    }

    @Bean
    public SigninStub signinStub() {
        return new SigninStub();
    }
}
