/*
 * Checks isIDCard against one valid 18-character number with either case of final X, a wrong check
 * character, an impossible birth date and a short number, and reads the sex from the valid one.
 */
package com.vallevan.gyyk.utils.idutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID-number check that profile, family member and consultation forms rest on. */
public class IDCardUtilTest {

    @Test
    public void acceptsAValidNumberAndReadsSexFromIt() {
        assertTrue(IDCardUtil.isIDCard("11010519491231002X"));
        assertTrue(IDCardUtil.isIDCard("11010519491231002x"));
        assertEquals("女", IDCardUtil.getSex("11010519491231002X"));
    }

    @Test
    public void refusesAWrongCheckCharacterOrBirthDate() {
        assertFalse(IDCardUtil.isIDCard("110105194912310021"));
        // Its birth date digits, 19491331, give month 13.
        assertFalse(IDCardUtil.isIDCard("110105194913310028"));
        assertFalse(IDCardUtil.isIDCard("1101051949"));
    }
}
