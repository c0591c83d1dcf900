// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.framework.core.helper;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Gives static access to the beans of the running application context.
 */
@Component
public class SpringBeanHelper implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * @param type the bean's type
     * @return the one bean of that type
     */
    public static <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }
}
