package com.melnelor.dasc;

import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Starts the service: scans com.melnelor, serves the API docs with Swagger 2 and logs each call of
 * a RestController through InfoLoggerInterceptor.
 */
@SpringBootApplication(scanBasePackages = "com.melnelor")
@EnableSwagger2
public class DascApplication {

    public static void main(String[] args) {
        SpringApplication.run(DascApplication.class, args);
    }

    @Bean
    public Advisor infoLoggerAdvisor() {
        // Matches every method of any class carrying RestController; which of those calls get
        // logged is decided inside InfoLoggerInterceptor.
        return new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forClassAnnotation(RestController.class),
                new InfoLoggerInterceptor());
    }
}
