/*
 * Lombok generates accessors, equals, hashCode, toString and both constructors for the two
 * signature strings.
 */
package co.zaldenia.library.vsam.infrastructure.service;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Signature{
    private String xAppSign;
    private String xDeviceSign;
}
