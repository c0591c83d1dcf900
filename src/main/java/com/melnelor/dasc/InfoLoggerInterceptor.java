/*
 * Logs the name, JSON-serialized arguments and JSON-serialized return value of intercepted method
 * calls, choosing which methods to log from global.properties. Each invoke first calls
 * reloadProps, which rereads the settings only once the reload interval has passed. The filter
 * fields are therefore shared state, refreshed in place between calls. invoke then masks servlet,
 * binder and upload arguments, decides by method name whether to log, and proceeds with the call
 * on every branch.
 */
package com.melnelor.dasc;

import com.alibaba.fastjson.JSON;
import com.melnelor.dasc.util.DynamicPropertiesLoader;

import java.lang.reflect.Method;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.DataBinder;
import org.springframework.web.multipart.MultipartFile;

/**
 * 方法执行信息日志拦截器. 拦截规则由 global.properties 中定义,
 *
 * <pre>
 * #方法执行信息日志打印，如果未配置，则打印全部。写方法名，多个方法名以,分割。执行信息包含执行的方法名，参数，返回值等内容。
 * dist.bdf.infoLogger.showMethods=getVersion
 * #不打印执行信息的方法名，多个方法名以,分割。
 * dist.bdf.infoLogger.noShowMethods=getMapPaths
 * # 重新加载配置的间隔时间, 默认2分钟，最小值为1分钟,最大值为60分钟。
 *dist.bdf.infoLogger.reloadinterval=2
 * </pre>
 *
 */
public class InfoLoggerInterceptor implements MethodInterceptor {
    /**
     * Reload interval in milliseconds. 120000 is two minutes, and it is replaced by the configured
     * minutes times 60000.
     */
    private int reload_time_interval = 120000;

    /**
     * True whenever the showMethods key exists at all, even when blank. Then only names in
     * showMethods are logged, so a present but blank key logs nothing.
     */
    private boolean filter = false;
    /**
     * Shared empty array, used when a list key is missing or blank.
     */
    private String[] defaultMethods = {};
    private String[] showMethods = defaultMethods;
    private String[] noShowMethods = defaultMethods;

    /**
     * 上次加载配置的时间
     */
    private long loadPropsTime = 0l;
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public InfoLoggerInterceptor() {
        // loadPropsTime starts at 0, so this first call passes the interval check and loads the
        // settings right away.
        reloadProps();
    }

    void reloadProps() {
        long currentTime = System.currentTimeMillis();
        // With the default 120000, a call 90000 ms after the last load returns at once and keeps
        // the current lists.
        if (currentTime - loadPropsTime > reload_time_interval) {
            // Set before reading, so a failed load is not retried until the next interval passes.
            loadPropsTime = currentTime;
            try {
                Properties props = DynamicPropertiesLoader.getProperties("global.properties");
                String methodString = props.getProperty("dist.bdf.infoLogger.showMethods");

                if (methodString == null) {
                    filter = false;
                } else {
                    filter = true;
                }

                if (StringUtils.isNotBlank(methodString)) {
                    showMethods = StringUtils.split(methodString, ",");
                } else {
                    showMethods = defaultMethods;
                }

                String reloadTimeString = props.getProperty("dist.bdf.infoLogger.reloadinterval");
                if (StringUtils.isNotBlank(reloadTimeString)) {
                    // A non-numeric value throws here and is caught below. By then showMethods is
                    // already updated, but noShowMethods keeps its previous value.
                    int timeInterval = Integer.valueOf(reloadTimeString);
                    // Only 1 to 60 minutes are accepted. For example, 5 becomes 300000 ms, while 0
                    // or 90 leave the previous interval in place.
                    if (timeInterval > 0 && timeInterval < 61) {
                        reload_time_interval = timeInterval * 1000 * 60;
                    }
                }

                String noShowMethodString = props.getProperty("dist.bdf.infoLogger.noShowMethods");

                if (StringUtils.isNotBlank(noShowMethodString)) {
                    noShowMethods = StringUtils.split(noShowMethodString, ",");
                } else {
                    noShowMethods = defaultMethods;
                }

            } catch (Exception e) {
                // On error the fields keep the values they had, which are the defaults if the
                // first load fails.
                logger.error(String.format("加载配置文件[%s]出错,不载入自定义配置。", "global.properties"), e);
            }
        }
    }

    @Override
    public Object invoke(MethodInvocation methodInvocation) throws Throwable {
        reloadProps();

        Method method = methodInvocation.getMethod();
        String methodName = method.getName();
        String className = method.getDeclaringClass().getSimpleName();
        Object[] arguments = methodInvocation.getArguments();
        //特殊类型的参数用特定字符替代
        Object[] argsFake = new Object[arguments.length];
        // The markers keep request, response, binder and upload objects away from the JSON
        // serializer. For example, arguments (request, 5) log as ["@HttpServletRequest",5].
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] instanceof HttpServletResponse) {
                argsFake[i] = "@HttpServletResponse";
            } else if (arguments[i] instanceof HttpServletRequest) {
                argsFake[i] = "@HttpServletRequest";
            } else if (arguments[i] instanceof DataBinder) {
                argsFake[i] = "@DataBinder";
            } else if (arguments[i] instanceof MultipartFile) {
                argsFake[i] = "@MultipartFile";
            } else {
                argsFake[i] = arguments[i];
            }
        }
        // Serialized before the filter check, so this runs even for calls that end up not logged.
        String args = JSON.toJSONString(argsFake);

        Object result;
        //处理是否在要显示的方法中
        if (!filter || ArrayUtils.contains(showMethods, methodName)) {
            // noShowMethods wins over showMethods, so a name in both lists is not logged.
            if (!ArrayUtils.contains(noShowMethods, methodName)) {
                // The enter line is written before proceed. If the call throws, only this line
                // appears and the exception propagates with no return line.
                logger.info(">>>{}.{}({}) enter.", className, methodName, args);
                result = methodInvocation.proceed();
                // The result is serialized only on the logging path.
                String resultString = JSON.toJSONString(result);
                logger.info("<<<{}.{}() return:[{}].", className, methodName, resultString);
            } else {
                result = methodInvocation.proceed();
            }
        } else {
            result = methodInvocation.proceed();
        }
        return result;
    }
}
