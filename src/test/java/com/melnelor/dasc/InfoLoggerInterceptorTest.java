/*
 * Each case writes the settings file, builds a fresh interceptor and proxies an empty ArrayList
 * through it with ProxyFactory. Every List call then passes through the interceptor and prints its
 * log lines.
 */
package com.melnelor.dasc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * The logging rules, with a global.properties of the test's own in the working directory.
 */
public class InfoLoggerInterceptorTest {
    @Rule
    public OutputCapture output = new OutputCapture();
    private final File file = new File("global.properties");
    private InfoLoggerInterceptor interceptor;

    @After
    public void deleteFile() {
        // Removes the file so that later tests in this directory read the classpath settings
        // again.
        file.delete();
    }

    @SuppressWarnings("unchecked")
    private List<Object> loggedList(String settings) throws IOException {
        write(settings);
        // Built after the file is written; the interval test reads its settings before any call,
        // so the constructor loads them.
        interceptor = new InfoLoggerInterceptor();
        ProxyFactory factory = new ProxyFactory(new ArrayList<>());
        factory.addAdvice(interceptor);
        return (List<Object>) factory.getProxy();
    }

    private void write(String settings) throws IOException {
        // ISO-8859-1 is the encoding Properties.load assumes for a byte stream.
        Files.write(file.toPath(), settings.getBytes("ISO-8859-1"));
    }

    @Test
    public void showMethodsAbsentOrBlankOrExcluded() throws IOException {
        // An empty file logs every method, with arguments on entry and the result on return.
        List<Object> all = loggedList("");
        all.size();
        assertThat(output.toString(), containsString(">>>List.size([]) enter."));
        assertThat(output.toString(), containsString("<<<List.size() return:[0]."));
        output.reset();
        // A showMethods key with an empty value logs no method at all.
        List<Object> none = loggedList("dist.bdf.infoLogger.showMethods=");
        none.size();
        assertThat(output.toString(), not(containsString("List.size")));
        // isEmpty is in both lists and stays silent, so noShowMethods wins over showMethods.
        List<Object> some = loggedList("dist.bdf.infoLogger.showMethods=size,isEmpty\n"
                + "dist.bdf.infoLogger.noShowMethods=isEmpty");
        some.isEmpty();
        assertThat(output.toString(), not(containsString("List.isEmpty")));
        some.size();
        assertThat(output.toString(), containsString(">>>List.size([]) enter."));
    }

    @Test
    public void editTakesEffectAfterAcceptedInterval() throws IOException {
        List<Object> list = loggedList("dist.bdf.infoLogger.reloadinterval=5\ndist.bdf.infoLogger.showMethods=size");
        // A reloadinterval of 5 is read as minutes: 5 × 60 × 1000 = 300000 ms.
        assertEquals(300000, ReflectionTestUtils.getField(interceptor, "reload_time_interval"));
        write("dist.bdf.infoLogger.showMethods=isEmpty");
        // The edit is not picked up yet, since the interval has not passed since loading.
        list.isEmpty();
        assertThat(output.toString(), not(containsString("List.isEmpty")));
        // Backdating the load time by one millisecond more than the interval makes the next call
        // reload.
        ReflectionTestUtils.setField(interceptor, "loadPropsTime", System.currentTimeMillis() - 300001);
        list.isEmpty();
        assertThat(output.toString(), containsString(">>>List.isEmpty([]) enter."));
        // Both 61 and a non-number are refused and leave the interval at 300000.
        for (String rejected : new String[] {"61", "two"}) {
            write("dist.bdf.infoLogger.reloadinterval=" + rejected);
            ReflectionTestUtils.setField(interceptor, "loadPropsTime", 0L);
            interceptor.reloadProps();
            assertEquals(300000, ReflectionTestUtils.getField(interceptor, "reload_time_interval"));
        }
    }
}
