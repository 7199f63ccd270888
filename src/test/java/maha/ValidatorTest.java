package maha;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void aadharNeedsTwelveDigitsNotStartingWithZeroOrOneAndAVerhoeffCheckDigit() {
        // 234567890125 is the one valid sample, and each failing case changes a single property.
        assertTrue(Validator.isValidAadhar("234567890125"));
        assertFalse(Validator.isValidAadhar("234567890124"));   // wrong check digit
        assertFalse(Validator.isValidAadhar("234657890125"));   // two digits swapped
        assertFalse(Validator.isValidAadhar("123456789017"));   // check digit right, starts with 1
        assertFalse(Validator.isValidAadhar("045678901235"));   // check digit right, starts with 0
        // The length must be exactly 12, and spaces are not stripped.
        assertFalse(Validator.isValidAadhar("23456789012"));
        assertFalse(Validator.isValidAadhar("2345678901251234"));
        assertFalse(Validator.isValidAadhar("2345 67890125"));
    }
}
