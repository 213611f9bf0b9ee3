/*
 * Runs under Robolectric to check that the generated R ids of the app and its bundled libraries
 * point to real, loadable resources. The first test walks every nested R class by reflection and
 * checks each field's type and entry name, then loads the resource by its type. The second reads
 * ad-view attributes through the AdsAttrs styleable, and the third expects an unassigned id to
 * throw. All three tests use the one Resources object taken from the Robolectric application.
 */
package com.T4F.TheGreenSouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Each package needs a generated R class on the test classpath, or Class.forName throws and
     * the test fails.
     */
    private static final String[] PACKAGES = {
        "com.T4F.TheGreenSouls", "com.android.vending.billing", "com.google.android.gms.admob.impl.license",
        "com.google.android.gms.admob.license", "com.google.android.gms.common.license", "com.google.android.gms.gass",
        "com.google.android.gms.gass.license", "com.unity3d.ads", "com.zenbevio.purchasing",
        "com.zenbevio.purchasing.googleplay"
    };

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfEveryRClassResolvesAndLoads() throws Exception {
        for (String pkg : PACKAGES) {
            for (Class<?> type : Class.forName(pkg + ".R").getClasses()) {
                // styleable holds int arrays and attribute indexes rather than resource ids, so
                // getInt would throw on the arrays.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    String where = pkg + ".R." + type.getSimpleName() + "." + field.getName();
                    assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                    // Resource names that contain dots appear with underscores in R field names,
                    // so an entry Theme.Foo matches the field Theme_Foo.
                    assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    switch (type.getSimpleName()) {
                        case "string": assertNotNull(where, res.getString(id)); break;
                        case "drawable": assertNotNull(where, res.getDrawable(id, null)); break;
                        // Integers and styles give nothing to compare, so these cases pass as long
                        // as the call does not throw.
                        case "integer": res.getInteger(id); break;
                        case "style": res.newTheme().applyStyle(id, true); break;
                        case "raw":
                            try (InputStream in = res.openRawResource(id)) {
                                // Only the first byte is read, so every raw resource must begin
                                // with 'R', and an empty stream gives -1 and fails.
                                assertEquals(where, 'R', in.read());
                            }
                            break;
                    }
                }
            }
        }
    }

    @Test
    public void adViewAttributesReadThroughAdsAttrs() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build();
        TypedArray attrs = RuntimeEnvironment.getApplication().obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", attrs.getString(R.styleable.AdsAttrs_adUnitId));
        // adSizes was never added to the set, so it must have no value.
        assertFalse(attrs.hasValue(R.styleable.AdsAttrs_adSizes));
        attrs.recycle();
    }

    @Test
    public void idWithoutResourceThrows() {
        // This assumes that the id one past app_name is assigned to no resource.
        assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 1));
    }
}
