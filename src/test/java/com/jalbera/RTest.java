/*
 * Runs aapt on the manifest and resources to write target/R.txt, then checks the compiled R class
 * against that symbol list: line count must equal the public fields across R's nested classes, and
 * each int entry must match its field's value.
 */
package com.jalbera;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RTest {
    @Test
    public void everyIdNamesItsPackagedResource() throws Exception {
        String aapt = "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/android-framework-res/framework-res.apk -F target/program.ap_ -J target --output-text-symbols target";
        // Splitting on single spaces means no path may contain a space; a nonzero exit fails
        // before R.txt is read.
        assertEquals(0, new ProcessBuilder(aapt.split(" ")).inheritIO().start().waitFor());
        List<String> lines = Files.readAllLines(Paths.get("target/R.txt"));
        int fields = 0;
        for (Class<?> type : R.class.getClasses()) {
            fields += type.getFields().length;
        }
        assertEquals(fields, lines.size());
        for (String line : lines) {
            // Lines starting "int[] " are counted above but not compared.
            if (line.startsWith("int ")) {
                String[] words = line.split(" ");
                // Words are type, nested class, field and value; Integer.decode reads a
                // 0x-prefixed value as hex.
                assertEquals(Class.forName("com.jalbera.R$" + words[1]).getField(words[2]).get(null), Integer.decode(words[3]));
            }
        }
    }
}
