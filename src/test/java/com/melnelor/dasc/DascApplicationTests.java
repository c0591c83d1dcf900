/*
 * Starts the whole service on a random port against a MariaDB schema that the URL creates when it
 * is absent, then checks the HTTP answers, the printed call log and the lookups. deleteRows
 * empties all three tables after each test. The static cache in DictionaryUtil is not cleared
 * there and can keep entries across tests.
 */
package com.melnelor.dasc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;

import com.melnelor.dasc.dictionary.DictionaryDmn;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryRepo;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryTypeEntity;
import com.melnelor.dasc.dictionary.impl.jpa.DictionaryTypeRepo;
import com.melnelor.dasc.extended.api.ExtendedInfoDmn;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoEntity;
import com.melnelor.dasc.extended.impl.jpa.ExtendedInfoRepo;
import com.melnelor.dasc.util.DictionaryUtil;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * Every job through the application as DascApplication joins it, on a database of the tests' own.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/dasc_test?createDatabaseIfNotExist=true")
public class DascApplicationTests {
    @Rule
    public OutputCapture output = new OutputCapture();
    @Autowired
    TestRestTemplate rest;
    @Autowired
    DictionaryDmn dictionaryDmn;
    @Autowired
    DictionaryRepo dictionaryRepo;
    @Autowired
    DictionaryTypeRepo dictionaryTypeRepo;
    @Autowired
    ExtendedInfoDmn extendedInfoDmn;
    @Autowired
    ExtendedInfoRepo extendedInfoRepo;

    @After
    public void deleteRows() {
        // The entities link only by string columns, with no foreign keys, so these deletes can run
        // in any order.
        dictionaryRepo.deleteAll();
        dictionaryTypeRepo.deleteAll();
        extendedInfoRepo.deleteAll();
    }

    @Test
    public void version() {
        // The body must match character for character, with the keys in the order success then
        // data and no spaces.
        assertEquals("{\"success\":true,\"data\":\"1.0.0\"}", rest.getForObject("/version", String.class));
    }

    @Test
    public void mappingsWithParameterNames() {
        String mappings = rest.getForObject("/mappings", String.class);
        // Each mappings line holds the path, the controller class and the method signature,
        // separated by tabs; the second check expects real parameter names in a framework class's
        // signature.
        assertThat(mappings, containsString("/version\tcom.melnelor.dasc.UtilController\tString getVersion()"));
        assertThat(mappings, containsString("ModelAndView errorHtml(HttpServletRequest request, HttpServletResponse response)"));
    }

    @Test
    public void apiDocs() {
        String docs = rest.getForObject("/v2/api-docs", String.class);
        // Searches the Swagger 2 JSON for the version operation under its Chinese tag and summary.
        assertThat(docs, containsString("\"tags\":[\"公共及工具接口\"],\"summary\":\"获取版本号\""));
    }

    @Test
    public void callLoggingAsShipped() {
        rest.getForObject("/version", String.class);
        rest.getForObject("/mappings", String.class);
        assertThat(output.toString(), containsString(">>>UtilController.getVersion([]) enter."));
        assertThat(output.toString(), containsString("<<<UtilController.getVersion() return:[\""));
        // getVersion must be logged on entry with its arguments and on return with its value,
        // while nothing from getMapPaths may appear, although /mappings was called.
        assertThat(output.toString(), not(containsString("UtilController.getMapPaths")));
    }

    @Test
    public void dictionaryLookupInSortNoOrder() {
        addDictionary();
        // Only the two color entries come back, ordered by ascending sortNo: blue (1) before red
        // (2); big, of type size, is left out.
        assertEquals(Arrays.asList("blue", "red"), map(dictionaryDmn.findByDictionaryTypeName("颜色"), DictionaryEntity::getCode));
    }

    @Test
    public void dictionaryLookupWithCustomSortOrUnknownName() {
        addDictionary();
        Sort descending = new Sort(Sort.Direction.DESC, "sortNo");
        // A descending Sort on sortNo reverses the same two: red (2), then blue (1).
        assertEquals(Arrays.asList("red", "blue"), map(dictionaryDmn.findByDictionaryTypeName("颜色", descending), DictionaryEntity::getCode));
        // An unknown type name gives an empty list, not null.
        assertTrue(dictionaryDmn.findByDictionaryTypeName("无此类型").isEmpty());
    }

    @Test
    public void dictionaryCacheDropsEmptiedType() {
        addDictionary();
        // Invokes the private cache refresh by reflection, so renaming that method fails this test
        // only at run time.
        ReflectionTestUtils.invokeMethod(dictionaryDmn, "flushDictionEntity");
        // The cache is keyed by the type's name and holds red before blue, unlike the sorted
        // lookup.
        assertEquals(Arrays.asList("red", "blue"), map(DictionaryUtil.map.get("颜色"), DictionaryEntity::getCode));
        dictionaryRepo.deleteAll();
        ReflectionTestUtils.invokeMethod(dictionaryDmn, "flushDictionEntity");
        // A type left with no entries loses its key instead of keeping an empty list.
        assertFalse(DictionaryUtil.map.containsKey("颜色"));
    }

    @Test
    public void extendedInfoReadAndDelete() {
        addExtendedInfo("a", "vip", true);
        addExtendedInfo("b", "vip", true);
        addExtendedInfo("c", "vip", false);
        addExtendedInfo("a", "old", true);
        Function<ExtendedInfoEntity, String> key = e -> e.getSubjectIdentity() + "." + e.getFieldName();
        // Only a.vip and b.vip are vip with the value true; c.vip is false and a.old is a
        // different field.
        assertEquals(Arrays.asList("a.vip", "b.vip"), map(extendedInfoDmn.getByFieldNameAndBooleanValue("vip", true), key));
        assertEquals(Arrays.asList("b.vip"), map(extendedInfoDmn.getByFieldNameAndBooleanValueAndSubjectIdentity("vip", true, "b"), key));
        // Deletes only the vip rows of a and c, so b.vip and a.old remain, expected in insertion
        // order.
        extendedInfoDmn.deleteBySubjectIdentityInAndFieldName(Arrays.asList("a", "c"), "vip");
        assertEquals(Arrays.asList("b.vip", "a.old"), map(extendedInfoRepo.findAll(), key));
    }

    private void addDictionary() {
        DictionaryTypeEntity type = new DictionaryTypeEntity();
        type.setType("color");
        type.setName("颜色");
        dictionaryTypeRepo.save(type);
        // Two color entries saved in reverse sortNo order plus one size entry, so the tests cover
        // both sorting and filtering by type.
        String[][] entries = {{"color", "red", "2"}, {"color", "blue", "1"}, {"size", "big", "0"}};
        for (String[] values : entries) {
            DictionaryEntity entry = new DictionaryEntity();
            entry.setDictionaryType(values[0]);
            entry.setCode(values[1]);
            entry.setSortNo(Integer.valueOf(values[2]));
            dictionaryRepo.save(entry);
        }
    }

    private void addExtendedInfo(String subject, String fieldName, boolean value) {
        ExtendedInfoEntity info = new ExtendedInfoEntity();
        info.setSubjectIdentity(subject);
        info.setFieldName(fieldName);
        info.setBooleanValue(value);
        extendedInfoRepo.save(info);
    }

    /**
     * Turns each element into a string so that results compare with plain expected lists.
     */
    private static <T> List<String> map(List<T> list, Function<T, String> property) {
        return list.stream().map(property).collect(Collectors.toList());
    }
}
