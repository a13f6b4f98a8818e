/*
 * Checks the UPC-A and EAN-13 encoders, the check-digit helpers and the UPC-E expansion against
 * known digit strings and module patterns.
 */
package barcode

import core.BarcodeFormat
import core.EncodeException
import core.InvalidFormatException
import org.junit.Assert.*
import org.junit.Test

class BarcodeTest {
    private val upcA = "10100011010111101010111100011010001101000110101010110110011101001100110101110010011101101100101"

    // UPC-A via EAN-13, UPC-E expansion, check digit
    @Test fun encodesUpcAExpandsUpcEChecksDigit() {
        // Eleven digits gain a leading 0 and a computed check digit. For 003600029145, weighting
        // from the right by 3,1,3,… gives 15+4+3+9+6+0+0+0+18+3+0+0=58, and (10−8)%10 is 2.
        val code = UpcAWriter().encode("03600029145", BarcodeFormat.UPC_A, null)
        assertEquals("0036000291452", code.contents)
        assertEquals(upcA, code.toString())
        assertEquals("012345000065", UpcEExpander.expandUpcE("01234565"))
        assertEquals(2, EanUtil.computeChecksum("003600029145"))
        assertTrue(EanUtil.checkChecksum("0036000291452"))
        // Twelve digits that end in a wrong check digit (3, where 2 is right) are rejected.
        assertThrows(EncodeException::class.java) { UpcAWriter().encode("036000291453", BarcodeFormat.UPC_A, null) }
    }

    @Test fun checkDigitRule() {
        assertEquals(7, EanUtil.computeChecksum("590123412345"))
        assertEquals(5, EanUtil.computeChecksum("01234500006"))
        assertEquals(0, EanUtil.computeChecksum("000000000000"))
        assertFalse(EanUtil.checkChecksum("5901234123450"))
        // checkChecksum returns false for empty or non-digit input, while computeChecksum throws
        // InvalidFormatException. The encoders turn both bad digits and short input into
        // EncodeException.
        assertFalse(EanUtil.checkChecksum(""))
        assertFalse(EanUtil.checkChecksum("590123412345x"))
        assertThrows(InvalidFormatException::class.java) { EanUtil.computeChecksum("59012a412345") }
        assertThrows(EncodeException::class.java) { Ean13Encoder().encode("59012a412345", BarcodeFormat.EAN_13, null) }
        assertThrows(EncodeException::class.java) { Ean13Encoder().encode("12345", BarcodeFormat.EAN_13, null) }
    }

    @Test fun ean13ModulesFollowFirstDigitParity() {
        val code = Ean13Encoder().encode("590123412345", BarcodeFormat.EAN_13, null)
        assertEquals("5901234123457", code.contents)
        assertEquals("10100010110100111011001100100110111101001110101010110011011011001000010101110010011101000100101", code.toString())
        assertEquals(upcA, Ean13Encoder().encode("0036000291452", BarcodeFormat.EAN_13, null).toString())
        // Asking UpcAWriter for a format other than UPC_A throws an IllegalArgumentException, not
        // an EncodeException.
        assertThrows(IllegalArgumentException::class.java) { UpcAWriter().encode("03600029145", BarcodeFormat.EAN_13, null) }
    }

    /**
     * The last UPC-E digit decides where the zeros go. For 0, 1 and 2 it joins the first two
     * digits, followed by 0000 and the last three. For 3 the zeros follow three digits, and for 4
     * they follow four. For 5 to 9, five digits are followed by 0000 and the digit itself.
     */
    @Test fun upcEExpansionByLastDigit() {
        assertEquals("01200000345", UpcEExpander.expandUpcE("0123450"))
        assertEquals("01220000345", UpcEExpander.expandUpcE("0123452"))
        assertEquals("01230000045", UpcEExpander.expandUpcE("0123453"))
        assertEquals("01234000005", UpcEExpander.expandUpcE("0123454"))
        assertEquals("01234500009", UpcEExpander.expandUpcE("0123459"))
        assertTrue(EanUtil.checkChecksum(UpcEExpander.expandUpcE("01234565")))
    }
}
