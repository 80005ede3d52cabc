// Stand-in for the serde-cbor runtime module, written for this project (see README).
package aws.smithy.kotlin.runtime.serde.cbor

import aws.smithy.kotlin.runtime.serde.FieldTrait

/**
 * The key a field is written under, and matched by, in a CBOR map.
 */
public class CborSerialName(public val name: String) : FieldTrait
