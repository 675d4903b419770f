/*
 * Boots the Spring application from main and, when the servlet context starts, creates the folder
 * that Excel exports are written to, two levels above the site root.
 */
package cn.com.qj.bff;

import java.io.File;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletContextInitializer;
import org.springframework.context.annotation.Bean;

/**
 * BFF启动类
 */
@SpringBootApplication
public class BffApplication {

    public static void main(String[] args) {
        SpringApplication.run(BffApplication.class, args);
    }

    /**
     * Excel导出先写在站点目录的../../temp/下，启动时建好该目录
     */
    @Bean
    public ServletContextInitializer exportTempFolder() {
        // mkdirs also creates any missing parent folders and only returns false if the folder
        // already exists, so a restart does not fail.
        return servletContext -> new File(servletContext.getRealPath("/") + "../../temp/").mkdirs();
    }
}
