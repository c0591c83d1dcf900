/*
 * Exposes two GET endpoints. One returns the dasc.version value from version.properties through
 * the inherited success helper. The other lists every registered request mapping as plain text,
 * read from the Spring RequestMappingHandlerMapping bean at call time.
 */
package com.melnelor.dasc;

import com.melnelor.bdf.framework.core.controller.BaseController;
import com.melnelor.bdf.framework.core.helper.SpringBeanHelper;
import com.melnelor.bdf.util.ext.ExtendReflectionUtil;
import com.melnelor.dasc.util.DynamicPropertiesLoader;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javassist.NotFoundException;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * @Description 公共工具接口:
 */
@RestController
@Api(tags = "公共及工具接口")
public class UtilController extends BaseController {
    @ApiOperation("获取版本号")
    @GetMapping("/version")
    public String getVersion() {
        return success(DynamicPropertiesLoader.getProperty("version.properties", "dasc.version"), true);
    }

    @GetMapping("/mappings")
    public Object getMapPaths() throws NotFoundException {
        // Builds one line per mapping: HTTP methods, URL patterns, handler class and method
        // signature, separated by tabs and ended with CRLF.
        StringBuffer result = new StringBuffer();
        RequestMappingHandlerMapping rmhp = SpringBeanHelper.getBean(RequestMappingHandlerMapping.class);
        Map<RequestMappingInfo, HandlerMethod> map = rmhp.getHandlerMethods();
        for (RequestMappingInfo info : map.keySet()) {
            // 获取url的Set集合，一个方法可以对应多个url
            result.append(info.getMethodsCondition().toString()).append("\t");
            result.append(info.getPatternsCondition().toString()).append("\t");

            HandlerMethod hm = map.get(info);
            result.append(hm.getBeanType().getName()).append("\t");
            result.append(hm.getMethod().getReturnType().getSimpleName()).append(" ").append(hm.getMethod().getName()).append("(");
            Class[] parameterTypes = hm.getMethod().getParameterTypes();
            // Parameter names come from ExtendReflectionUtil and are indexed alongside
            // parameterTypes, so the loop expects one name per type.
            String[] parameterNames = ExtendReflectionUtil.getMethodParamNames(hm.getBeanType().getName(), hm.getMethod().getName(), parameterTypes);
            for (int i = 0; i < parameterTypes.length; i++) {
                result.append(parameterTypes[i].getSimpleName()).append(" ").append(parameterNames[i]).append(", ");
            }
            // Drops the trailing ", " left by the loop. A method with no parameters has nothing to
            // drop and prints as "()".
            if (parameterTypes.length > 0) {
                result.delete(result.length() - 2, result.length());
            }
            result.append(")");
            result.append("\r\n");
        }
        // Removes every square bracket. This strips the brackets that the condition toString
        // values put around their sets, and also those in array type names. A line may read
        // "GET\t/version\tcom.melnelor.dasc.UtilController\tString getVersion()".
        return result.toString().replace("[", "").replace("]", "");
    }

}
