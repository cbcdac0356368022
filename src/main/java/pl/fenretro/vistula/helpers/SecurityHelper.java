/*
 * Turns a string into its SHA-1 digest, written as 40 lowercase hexadecimal characters.
 */
package pl.fenretro.vistula.helpers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecurityHelper {

    public static String sha1Hash( String toHash )
    {
        String hash = null;
        try
        {
            MessageDigest digest = MessageDigest.getInstance( "SHA-1" );

            // Bytes come from the platform default charset; a null input throws
            // NullPointerException.
            byte[] bytes = toHash.getBytes();
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();

            StringBuilder builder = new StringBuilder();
            for( int j = 0; j < bytes.length; j++ )
            {
                // Each byte becomes exactly two zero-padded hex digits, so 0x0A gives "0A"; the
                // whole string is lowercased afterwards.
                builder.append( String.format( "%02X", bytes[ j ] ) );
            }
            hash = builder.toString();
            hash = hash.toLowerCase();
        }
        catch( NoSuchAlgorithmException e )
        {
            // If SHA-1 is unavailable, the trace is printed and null is returned.
            e.printStackTrace();
        }

        return hash;
    }
}
