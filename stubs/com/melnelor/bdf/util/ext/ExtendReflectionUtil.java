// Stand-in for the maker's bdf framework, which can't be had: only the members dasc calls.
package com.melnelor.bdf.util.ext;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.LoaderClassPath;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.LocalVariableAttribute;

/**
 * Reads what plain reflection can't: the parameter names kept in a method's local variable table.
 */
public class ExtendReflectionUtil {
    private static final ClassPool POOL = new ClassPool(true);

    static {
        // The application's class loader also sees the classes inside a packaged jar.
        POOL.appendClassPath(new LoaderClassPath(ExtendReflectionUtil.class.getClassLoader()));
    }

    /**
     * @return the parameter names of the method declared in the class, by position; a name is null
     *         where the class file keeps no local variable table
     */
    public static String[] getMethodParamNames(String className, String methodName, Class[] parameterTypes)
            throws NotFoundException {
        CtClass[] types = new CtClass[parameterTypes.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = POOL.get(parameterTypes[i].getName());
        }
        CtMethod method = POOL.get(className).getDeclaredMethod(methodName, types);
        String[] names = new String[types.length];
        CodeAttribute code = method.getMethodInfo().getCodeAttribute();
        LocalVariableAttribute table = code == null ? null
                : (LocalVariableAttribute) code.getAttribute(LocalVariableAttribute.tag);
        if (table == null) {
            return names;
        }
        int slot = Modifier.isStatic(method.getModifiers()) ? 0 : 1;
        for (int i = 0; i < types.length; i++) {
            for (int j = 0; j < table.tableLength(); j++) {
                if (table.index(j) == slot && table.startPc(j) == 0) {
                    names[i] = table.variableName(j);
                }
            }
            slot += types[i] == CtClass.longType || types[i] == CtClass.doubleType ? 2 : 1;
        }
        return names;
    }
}
