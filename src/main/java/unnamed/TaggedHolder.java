/*
 * Holds one value whose role is fixed by the constructor and recorded in kind, with offset reused
 * as that role's cursor, count, flag mask, quality or id. The roles are a growable char buffer, a
 * little-endian byte and LEB128 reader, an RSA PKCS#1 v1.5 verifier, a presence-masked int table,
 * a parser and lookup for constraint state sets from XML, an NFC message counter, a list cursor, a
 * dialog builder, a bitmap-to-bytes compressor, an axis label formatter and a bottom-sheet state
 * command. Each method casts data to the type its role stores, so calling it on a holder built for
 * another role throws ClassCastException. The sized and LEB128 readers take a second holder as
 * data, whose data is the byte array and whose offset is the base position, and advance
 * this.offset relative to that base.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.nfc.tech.IsoDep;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.ByteArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;
import com.torvodor.app.util.CoroutineUtils;

public class TaggedHolder implements AccessibilityViewCommand, IAxisValueFormatter, Holder, BitmapCompressor {
    /**
     * Set once by the constructor; only toString reads it, so the caller must pair methods with
     * the constructor that built the matching data.
     */
    public final int kind;
    /**
     * Holds whatever the role needs: a char[], byte[], ByteArray, key, SparseArray, builder, list,
     * label array or another holder for nested reads.
     */
    public Object data;
    /**
     * Its meaning depends on the role: write position, read cursor relative to a base, bit mask of
     * set entries, hash id, message counter, compression quality, label count or resolved id.
     */
    public int offset;

    /**
     * General form used where the caller supplies the role, payload and starting offset directly,
     * such as the char buffer that toString reads as kind 11.
     */
    public TaggedHolder(int offset, int kind, Object data) {
        this.kind = kind;
        this.data = data;
        this.offset = offset;
    }

    /**
     * Leaves data null and offset 0, so the role's payload must be assigned through the public
     * fields before use.
     */
    public TaggedHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * The bundle is null-checked before being stored so a missing bundle fails here rather than at
     * first use.
     */
    public TaggedHolder(Bundle2 bundle, int i) {
        this.kind = 18;
        AuthManager.requireNonNull(bundle);
        this.data = bundle;
        this.offset = i;
    }

    /**
     * Kind 15 gets a ten-slot table for setEntry and isBitSet with offset 0 as an empty mask;
     * every other kind becomes a compressor that transform uses with JPEG at quality 100.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 15:
                this.data = new int[10];
                return;
            default:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.data = compressFormat;
                this.offset = 100;
                return;
        }
    }

    /**
     * Offset -1 marks the message counter as uninitialized, which makes nextMessageCount throw
     * until offset is set to an even value.
     */
    public TaggedHolder(IsoDep isoDep) {
        this.kind = 12;
        this.offset = -1;
        this.data = isoDep;
    }

    /**
     * The hash id and key size are validated before anything is stored, so a holder with an
     * unsupported hash or key size is never built; offset keeps the hash id for verifySignature.
     */
    public TaggedHolder(RSAPublicKey rSAPublicKey, int i) throws GeneralSecurityException {
        this.kind = 14;
        SignatureChecks.checkHashId(i);
        SignatureChecks.checkKeySize(rSAPublicKey.getModulus().bitLength());
        this.data = rSAPublicKey;
        this.offset = i;
    }

    /**
     * Offset starts at -1 and is replaced by the resource id from the StateSet attribute at index
     * 0 if one is present.
     */
    public TaggedHolder(Context context, XmlResourceParser xml) {
        this.kind = 16;
        this.offset = -1;
        this.data = new SparseArray();
        new SparseArray();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xml), androidx.constraintlayout.widget.R.styleable.StateSet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.offset = obtainStyledAttributes.getResourceId(index, this.offset);
            }
        }
        // The typed array must be recycled before parsing starts, because the parser is moved on
        // below and the attributes are no longer needed.
        obtainStyledAttributes.recycle();
        try {
            int eventType = xml.getEventType();
            ConstraintSetState constraintSetState = null;
            // The event codes follow XmlPullParser: 0 start of document, 1 end of document, 2
            // start tag, 3 end tag; the loop ends at document end or earlier at the closing
            // StateSet tag.
            for (; eventType != 1; eventType = xml.next()) {
                if (eventType != 0) {
                    if (eventType != 2) {
                        if (eventType == 3 && "StateSet".equals(xml.getName())) {
                            return;
                        }
                    } else {
                        String name = xml.getName();
                        // 0 = LayoutDescription, 1 = StateSet, 2 = State, 3 = Variant
                        int tag;
                        switch (name) {
                            case "State":
                                tag = 2;
                                break;
                            case "LayoutDescription":
                                tag = 0;
                                break;
                            case "StateSet":
                                tag = 1;
                                break;
                            case "Variant":
                                tag = 3;
                                break;
                            default:
                                tag = -1;
                                break;
                        }
                        // LayoutDescription and StateSet tags are only containers and add nothing;
                        // unknown tags fall through with -1 and are skipped as well.
                        if (tag != 0 && tag != 1) {
                            if (tag != 2) {
                                if (tag == 3) {
                                    ConstraintVariant constraintVariant = new ConstraintVariant(context, xml);
                                    // A Variant is attached to the most recent State; one seen
                                    // before any State is parsed and then dropped.
                                    if (constraintSetState != null) {
                                        constraintSetState.variants.add(constraintVariant);
                                    }
                                }
                            } else {
                                // Each State is keyed by its own id, so a later State with the
                                // same id replaces the earlier one in the map.
                                constraintSetState = new ConstraintSetState(context, xml);
                                ((SparseArray) this.data).put(constraintSetState.id, constraintSetState);
                            }
                        }
                    }
                } else {
                    xml.getName();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Offset starts at 0, so hasRemaining treats the list as unread from its first element.
     */
    public TaggedHolder(ArrayList arrayList) {
        this.kind = 13;
        this.data = arrayList;
    }

    public TaggedHolder(Context context) {
        this.kind = 0;
        // The dialog theme of the context's theme, as the builder resolves it for theme 0.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        int resolveTheme = outValue.resourceId;
        // The builder is kept for createDialog, and the resolved theme id is kept in offset.
        this.data = new AlertDialog.Builder(context, resolveTheme);
        this.offset = resolveTheme;
    }

    /**
     * Offset carries the caller's integer alongside the block array.
     */
    public TaggedHolder(int i, ObjectBlock[] objectBlockArr) {
        this.kind = 8;
        this.offset = i;
        this.data = objectBlockArr;
    }

    // RSA PKCS#1 v1.5 signature verification
    public void verifySignature(byte[] sig, byte[] data) throws GeneralSecurityException {
        byte[] bArr;
        RSAPublicKey rSAPublicKey = (RSAPublicKey) this.data;
        BigInteger publicExponent = rSAPublicKey.getPublicExponent();
        BigInteger modulus = rSAPublicKey.getModulus();
        // The signature length must equal the modulus size in bytes, rounded up; for a 2048-bit
        // key that is 256 bytes.
        int bitLength = (modulus.bitLength() + 7) / 8;
        if (bitLength != sig.length) {
            throw new GeneralSecurityException("invalid signature's length");
        }
        BigInteger bigInteger = new BigInteger(1, sig);
        // The signature is read as an unsigned big-endian number and must be below the modulus
        // before exponentiation.
        if (bigInteger.compareTo(modulus) >= 0) {
            throw new GeneralSecurityException("signature out of range");
        }
        // The recovered block is padded to the full modulus length so it can be compared byte for
        // byte with the expected encoding, leading zero bytes included.
        byte[] modPow = AuthManager.toFixedLength(bigInteger.modPow(publicExponent, modulus), bitLength);
        int i = this.offset;
        SignatureChecks.checkHashId(i);
        // The digest engine is looked up by the name for this hash id; its update and digest calls
        // hash the whole message in one pass.
        MessageDigest messageDigest = (MessageDigest) DigestRegistry.registry.get(AuthManager.digestNameFor(i));
        messageDigest.update(data);
        byte[] digest = messageDigest.digest();
        // Only hash types 1 and 3 have a prefix here; any other type is rejected with the hash
        // name in the message.
        int hashType = StringUtils3.hashType(i);
        // DER DigestInfo prefixes for SHA-256 and SHA-512
        if (hashType == 1) {
            bArr = CoroutineUtils.hexToBytes("3031300d060960864801650304020105000420");
        } else if (hashType != 3) {
            throw new GeneralSecurityException("Unsupported hash ".concat(StringBuilderUtils.hashName(i)));
        } else {
            bArr = CoroutineUtils.hexToBytes("3051300d060960864801650304020305000440");
        }
        // Length is the prefix plus the digest; each prefix is 19 bytes, so for a 32-byte SHA-256
        // digest this is 51.
        int length = digest.length + bArr.length;
        // Eleven covers the two leading bytes, the zero separator and a minimum of eight padding
        // bytes, so a key too small for this digest is refused.
        if (bitLength < length + 11) {
            throw new GeneralSecurityException("intended encoded message length too short");
        }
        // The expected block is laid out as 00 01, then 0xFF filler, then 00, then prefix and
        // digest; with 256 bytes and length 51 the filler is 256 - 51 - 3 = 202 bytes, and 2 + 202
        // + 1 + 19 + 32 = 256.
        byte[] bArr2 = new byte[bitLength];
        bArr2[0] = 0;
        bArr2[1] = 1;
        int i3 = 2;
        int i4 = 0;
        while (i4 < (bitLength - length) - 3) {
            i4++;
            bArr2[i3] = -1;
            i3++;
        }
        int i5 = i3 + 1;
        bArr2[i3] = 0;
        System.arraycopy(bArr, 0, bArr2, i5, bArr.length);
        System.arraycopy(digest, 0, bArr2, i5 + bArr.length, digest.length);
        // The whole expected block is compared with the recovered one in constant time, so
        // padding, prefix and digest must all match exactly.
        if (!AuthManager.constantTimeEquals(modPow, bArr2)) {
            throw new GeneralSecurityException("invalid signature");
        }
    }

    /**
     * Appends at offset, the char buffer's fill length, so toString later returns exactly the text
     * written so far.
     */
    public void appendText(String text) {
        NullChecks.checkNotNullParameter(text, "text");
        int length = text.length();
        // Empty text returns early and leaves buffer and offset untouched.
        if (length == 0) {
            return;
        }
        int i = this.offset;
        ensureCapacity(i, length);
        char[] cArr = (char[]) this.data;
        int i2 = this.offset;
        text.getChars(0, text.length(), cArr, i2);
        this.offset += length;
    }

    /**
     * Reads from the ByteArray starting at offset, passing the range start and end, and moves the
     * cursor forward by amount whatever h returns.
     */
    public ByteArray readBytes(int amount) {
        int i = this.offset;
        ByteArray slice = ((ByteArray) this.data).h(i, i + amount);
        this.offset += amount;
        return slice;
    }

    /**
     * Each call builds a fresh dialog from the same builder.
     */
    public AlertDialog createDialog() {
        // The builder holds what was set (title or custom title, icon, list and its listeners)
        // and builds the dialog in the theme kept in offset.
        return ((AlertDialog.Builder) this.data).create();
    }

    /**
     * Grows only when the buffer is not strictly longer than position plus the requested count,
     * keeping at least one spare slot.
     */
    public void ensureCapacity(int i, int i2) {
        int i3 = i + i2;
        char[] cArr = (char[]) this.data;
        if (cArr.length > i3) {
            return;
        }
        // Growth at least doubles the position so repeated small appends do not copy each time;
        // with length 16, position 10 and 8 new chars, 18 is raised to 20.
        if (i3 < i * 2) {
            i3 = i * 2;
        }
        char[] copyOf = Arrays.copyOf(cArr, i3);
        NullChecks.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        this.data = copyOf;
    }

    /**
     * The counter must be even, meaning a request may be sent; taking the next count makes it odd
     * until something outside this method sets it even again.
     */
    public int nextMessageCount() {
        int i = this.offset;
        if (i == -1) {
            throw new IllegalStateException("Message count not initialized by agent");
        }
        if ((i & 1) == 1) {
            throw new IllegalStateException("Message count not in request state");
        }
        int i2 = i + 1;
        this.offset = i2;
        // The result carries bit 0x80 on top of the new count; offset 4 becomes 5 and the method
        // returns 133.
        return i2 | 128;
    }

    @Override
    public boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        // Applies the bottom-sheet state stored in offset whenever the accessibility action runs,
        // and reports the action handled.
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.data;
        bottomSheetBehavior.setState(this.offset);
        return true;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Labels are shown only at whole positions: the rounded value must equal its truncation
        // and lie below offset, the label count.
        int round = Math.round(value);
        // For 2.4 both give 2 and label 2 is returned; for 2.6 rounding gives 3 but truncation 2,
        // so the label is blank, as are negative and past-the-end positions.
        if (round < 0 || round >= this.offset || round != ((int) value)) {
            return "";
        }
        return ((String[]) this.data)[round];
    }

    /**
     * Offset is the index of the next unread list element.
     */
    public boolean hasRemaining() {
        return this.offset < ((List) this.data).size();
    }

    /**
     * Tests the presence bit that setEntry sets for slot i.
     */
    public boolean isBitSet(int i) {
        return ((1 << i) & this.offset) != 0;
    }

    /**
     * Reads four little-endian bytes at the given offset plus the base in this.offset; the top
     * byte is not masked, so the result is signed.
     */
    public int readInt32(int offset) {
        int i = offset + this.offset;
        byte[] bArr = (byte[]) this.data;
        return (bArr[i + 3] << 24) | (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16);
    }

    @Override
    public ResourceHandle transform(ResourceHandle resource, LoadOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.data, this.offset, byteArrayOutputStream);
        resource.recycle();
        return new ByteResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * Eight little-endian bytes at offset plus base; the top byte shifted by 56 carries the sign.
     */
    public long readLong64(int offset) {
        int i = offset + this.offset;
        byte[] bArr = (byte[]) this.data;
        long j = bArr[i + 7];
        return (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | (j << 56);
    }

    /**
     * Reads a full eight-byte little-endian value but accepts only 0 to Integer.MAX_VALUE, so it
     * fits an int.
     */
    public int readUlong32(int offset) {
        int i = offset + this.offset;
        byte[] bArr = (byte[]) this.data;
        long j = bArr[i + 7];
        long j2 = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | (j << 56);
        if (j2 >= 0 && j2 <= 2147483647L) {
            return (int) j2;
        }
        // The reported position is the absolute index, base included.
        throw new DecodeException(null, "Encountered out-of-range ulong at offset 0x%x", i);
    }

    /**
     * Data is a holder whose offset is the base position and whose data is the byte array, and
     * this.offset is the cursor relative to that base.
     */
    public int readSizedInt(int size) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        byte[] bArr = (byte[]) taggedHolder.data;
        int i2 = 0;
        // Only the last byte is left unmasked, so the value is sign-extended from the highest byte
        // read; bytes 00 80 with size 2 give -32768, bytes FF 7F give 32767.
        if (size == 1) {
            i2 = bArr[i];
        } else if (size == 2) {
            i2 = (bArr[i] & 255) | (bArr[i + 1] << 8);
        } else if (size == 3) {
            i2 = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | (bArr[i + 2] << 16);
        } else if (size == 4) {
            i2 = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | (bArr[i + 3] << 24);
        } else {
            throw new DecodeException(null, "Invalid size %d for sized int at offset 0x%x", size, this.offset);
        }
        // The cursor moves past the bytes read and is stored again relative to the base.
        this.offset = (i + size) - taggedHolder.offset;
        return i2;
    }

    /**
     * Same layout as readSizedInt but for one to eight bytes into a long; the top byte read
     * supplies the sign.
     */
    public long readSizedLong(int size) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        byte[] bArr = (byte[]) taggedHolder.data;
        long j;
        switch (size) {
            case 1:
                j = bArr[i];
                break;
            case 2:
                j = (bArr[i + 1] << 8) | (bArr[i] & 255);
                break;
            case 3:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | (bArr[i + 2] << 16);
                break;
            case 4:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((long) bArr[i + 3] << 24);
                break;
            case 5:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((long) bArr[i + 4] << 32);
                break;
            case 6:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((long) bArr[i + 5] << 40);
                break;
            case 7:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((long) bArr[i + 6] << 48);
                break;
            case 8:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | ((long) bArr[i + 7] << 56);
                break;
            default:
                throw new DecodeException(null, "Invalid size %d for sized long at offset 0x%x", size, this.offset);
        }
        this.offset = (i + size) - taggedHolder.offset;
        return j;
    }

    /**
     * The bytes fill the top of the int and the low bits stay zero; one byte 0x40 gives
     * 0x40000000, and two bytes 12 34 give 0x34120000.
     */
    public int readRightExtendedInt(int size) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        byte[] bArr = (byte[]) taggedHolder.data;
        int i2 = 0;
        if (size == 1) {
            i2 = bArr[i] << 24;
        } else if (size == 2) {
            i2 = (bArr[i + 1] << 24) | ((bArr[i] & 255) << 16);
        } else if (size == 3) {
            i2 = (bArr[i + 2] << 24) | ((bArr[i] & 255) << 8) | ((bArr[i + 1] & 255) << 16);
        } else if (size == 4) {
            i2 = (bArr[i + 3] << 24) | (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16);
        } else {
            throw new DecodeException(null, "Invalid size %d for sized, right extended int at offset 0x%x", size, this.offset);
        }
        this.offset = (i + size) - taggedHolder.offset;
        return i2;
    }

    /**
     * Same right alignment into a long: the last byte read lands in bits 56 to 63 and the missing
     * low bytes are zero.
     */
    public long readRightExtendedLong(int size) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        byte[] bArr = (byte[]) taggedHolder.data;
        long j;
        switch (size) {
            case 1:
                j = (long) bArr[i] << 56;
                break;
            case 2:
                j = ((bArr[i] & 255L) << 48) | ((long) bArr[i + 1] << 56);
                break;
            case 3:
                j = ((bArr[i] & 255L) << 40) | ((bArr[i + 1] & 255L) << 48) | ((long) bArr[i + 2] << 56);
                break;
            case 4:
                j = ((bArr[i] & 255L) << 32) | ((bArr[i + 1] & 255L) << 40) | ((bArr[i + 2] & 255L) << 48) | ((long) bArr[i + 3] << 56);
                break;
            case 5:
                j = ((bArr[i] & 255L) << 24) | ((bArr[i + 1] & 255L) << 32) | ((bArr[i + 2] & 255L) << 40) | ((bArr[i + 3] & 255L) << 48) | ((long) bArr[i + 4] << 56);
                break;
            case 6:
                j = ((bArr[i] & 255) << 16) | ((bArr[i + 1] & 255L) << 24) | ((bArr[i + 2] & 255L) << 32) | ((bArr[i + 3] & 255L) << 40) | ((bArr[i + 4] & 255L) << 48) | ((long) bArr[i + 5] << 56);
                break;
            case 7:
                j = ((bArr[i] & 255) << 8) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255L) << 24) | ((bArr[i + 3] & 255L) << 32) | ((bArr[i + 4] & 255L) << 40) | ((bArr[i + 5] & 255L) << 48) | ((long) bArr[i + 6] << 56);
                break;
            case 8:
                j = (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8) | ((bArr[i + 2] & 255) << 16) | ((bArr[i + 3] & 255L) << 24) | ((bArr[i + 4] & 255L) << 32) | ((bArr[i + 5] & 255L) << 40) | ((bArr[i + 6] & 255L) << 48) | ((long) bArr[i + 7] << 56);
                break;
            default:
                throw new DecodeException(null, "Invalid size %d for sized, right extended long at offset 0x%x", size, this.offset);
        }
        this.offset = (i + size) - taggedHolder.offset;
        return j;
    }

    /**
     * The checks fall through, so size 4 adds byte 3, then byte 2 for sizes 3 and 4, byte 1 for
     * sizes 2 to 4, and byte 0 always; the result is zero-extended, so bytes 01 02 80 with size 3
     * give 0x800201.
     */
    public int readSizedUint(int size) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        byte[] bArr = (byte[]) taggedHolder.data;
        int i2 = 0;
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    if (size != 4) {
                        throw new DecodeException(null, "Invalid size %d for sized uint at offset 0x%x", size, this.offset);
                    }
                    byte highByte = bArr[i + 3];
                    // A four-byte value with its top bit set cannot be returned as a non-negative
                    // int and is rejected.
                    if (highByte < 0) {
                        throw new DecodeException(null, "Encountered valid sized uint that is out of range at offset 0x%x", this.offset);
                    }
                    i2 = highByte << 24;
                }
                i2 |= (bArr[i + 2] & 255) << 16;
            }
            i2 |= (bArr[i + 1] & 255) << 8;
        }
        int i3 = (bArr[i] & 255) | i2;
        this.offset = (i + size) - taggedHolder.offset;
        return i3;
    }

    /**
     * Reads four little-endian bytes at offset plus base and rejects values with the top bit set,
     * so results are 0 to Integer.MAX_VALUE.
     */
    public int readSmallUint(int offset) {
        int i = offset + this.offset;
        byte[] bArr = (byte[]) this.data;
        int i2 = (bArr[i] & 255) | ((bArr[i + 1] << 8) & 65280) | ((bArr[i + 2] << 16) & 16711680) | (bArr[i + 3] << 24);
        if (i2 >= 0) {
            return i2;
        }
        throw new DecodeException(null, "Encountered small uint that is out of range at offset 0x%x", i);
    }

    /**
     * The cursor moves by two bytes whatever value d returns.
     */
    public int readShort() {
        int readShortAt = ((ByteArray) this.data).d(this.offset);
        this.offset += 2;
        return readShortAt;
    }

    @Override
    public String toString() {
        // Kind 11 is the char buffer; only the first offset chars are filled, so the spare
        // capacity is left out.
        switch (this.kind) {
            case 11:
                return new String((char[]) this.data, 0, this.offset);
            default:
                return super.toString();
        }
    }

    /**
     * Decodes an unsigned LEB128 value of one to five bytes, seven bits per byte with the high bit
     * meaning more follows; bytes E5 8E 26 give 101 + 1792 + 622592 = 624485 and move the cursor
     * by three.
     */
    public int readUleb128(boolean z) {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset;
        int i2 = this.offset + i;
        int i3 = i2 + 1;
        byte[] bArr = (byte[]) taggedHolder.data;
        byte b = bArr[i2];
        int i4 = b & 255;
        if (i4 > 127) {
            int i5 = i2 + 2;
            byte b2 = bArr[i3];
            i4 = (b & Byte.MAX_VALUE) | ((b2 & Byte.MAX_VALUE) << 7);
            if ((b2 & 255) > 127) {
                int i6 = i2 + 3;
                byte b3 = bArr[i5];
                i4 |= (b3 & Byte.MAX_VALUE) << 14;
                if ((b3 & 255) > 127) {
                    int i7 = i2 + 4;
                    byte b4 = bArr[i6];
                    i4 |= (b4 & Byte.MAX_VALUE) << 21;
                    if ((b4 & 255) > 127) {
                        i2 += 5;
                        byte b5 = bArr[i7];
                        // A fifth byte may not signal more bytes, since 35 bits already exceed an
                        // int.
                        if (b5 < 0) {
                            throw new DecodeException(null, "Invalid uleb128 integer encountered at offset 0x%x", this.offset);
                        }
                        // With z false the fifth byte must keep the value at or below
                        // Integer.MAX_VALUE, so its bit 3, which would land in bit 31, must be
                        // clear; with z true such a value is returned as a negative int.
                        if ((b5 & 15) > 7 && !z) {
                            throw new DecodeException(null, "Encountered valid uleb128 that is out of range at offset 0x%x", this.offset);
                        }
                        i4 |= b5 << 28;
                        i3 = i2;
                    } else {
                        i3 = i7;
                    }
                } else {
                    i3 = i6;
                }
            } else {
                i3 = i5;
            }
        }
        // Stored relative to the base, as the other nested readers do.
        this.offset = i3 - taggedHolder.offset;
        return i4;
    }

    /**
     * Reads two bytes little-endian at offset plus base, both masked, giving 0 to 65535.
     */
    public int readUint16(int offset) {
        int i = offset + this.offset;
        byte[] bArr = (byte[]) this.data;
        return (bArr[i] & 255) | ((bArr[i + 1] & 255) << 8);
    }

    // Returns the char buffer to the shared pool if the pool is below its limit
    public void release() {
        // The check and the update run under the pool's lock so the pooled size and the buffer
        // list stay consistent between threads.
        CharPool charPool = CharPool.pool;
        char[] cArr = (char[]) this.data;
        NullChecks.checkNotNullParameter(cArr, "array");
        synchronized (charPool) {
            // A buffer that would push the pooled total to the limit or past it is not kept.
            if (charPool.size + cArr.length < CharPool.MAX_POOLED_CHARS) {
                charPool.size += cArr.length;
                charPool.buffers.addLast(cArr);
            }
        }
    }

    /**
     * Slots at or above the table length, ten for kind 15, are ignored; otherwise the slot's bit
     * in offset is set before the value is stored, so setEntry(3, 42) adds 8 to the mask.
     */
    public void setEntry(int i, int i2) {
        int[] iArr = (int[]) this.data;
        if (i >= iArr.length) {
            return;
        }
        this.offset = (1 << i) | this.offset;
        iArr[i] = i2;
    }

    /**
     * Moves the cursor past one LEB128 value without decoding it; a negative byte means another
     * follows, and a fifth byte that still continues throws.
     */
    public void skipUleb128() {
        TaggedHolder taggedHolder = (TaggedHolder) this.data;
        int i = taggedHolder.offset + this.offset;
        int i2 = i + 1;
        byte[] bArr = (byte[]) taggedHolder.data;
        // The two positions leapfrog: each test reads the byte at one index while the other is set
        // to the index after it, ending one past the last byte read.
        if (bArr[i] < 0) {
            int i3 = i + 2;
            if (bArr[i2] < 0) {
                i2 = i + 3;
                if (bArr[i3] < 0) {
                    i3 = i + 4;
                    if (bArr[i2] < 0) {
                        i2 = i + 5;
                        if (bArr[i3] < 0) {
                            throw new DecodeException(null, "Invalid uleb128 integer encountered at offset 0x%x", this.offset);
                        }
                    } else {
                        i2 = i3;
                    }
                }
            } else {
                i2 = i3;
            }
        }
        this.offset = i2 - taggedHolder.offset;
    }

    /**
     * Looks up the state with the given id, or the first stored state when the id is -1, and
     * returns the layout of its first variant whose contains check passes for -1, -1.
     */
    public int findState(int type) {
        int notFound = -1;
        float f = -1;
        SparseArray sparseArray = (SparseArray) this.data;
        int i = 0;
        if (-1 == type) {
            ConstraintSetState constraintSetState = type == -1 ? (ConstraintSetState) sparseArray.valueAt(0) : (ConstraintSetState) sparseArray.get(-1);
            if (constraintSetState != null) {
                while (true) {
                    ArrayList variants = constraintSetState.variants;
                    if (i >= variants.size()) {
                        i = -1;
                        break;
                    }
                    if (((ConstraintVariant) variants.get(i)).contains(f, f)) {
                        break;
                    }
                    i++;
                }
                // For id -1 no matching variant gives -1 rather than the state's default layout.
                if (-1 == i) {
                    return notFound;
                }
                return i == -1 ? constraintSetState.defaultLayoutId : ((ConstraintVariant) constraintSetState.variants.get(i)).layoutId;
            }
        } else {
            // For a specific id no matching variant falls back to the state's default layout, and
            // an unknown id gives -1.
            ConstraintSetState constraintSetState = (ConstraintSetState) sparseArray.get(type);
            if (constraintSetState != null) {
                while (true) {
                    ArrayList variants = constraintSetState.variants;
                    if (i < variants.size()) {
                        if (!((ConstraintVariant) variants.get(i)).contains(f, f)) {
                            i++;
                            continue;
                        }
                    } else {
                        i = -1;
                    }
                    return i == -1 ? constraintSetState.defaultLayoutId : ((ConstraintVariant) constraintSetState.variants.get(i)).layoutId;
                }
            }
        }
        return notFound;
    }
}
