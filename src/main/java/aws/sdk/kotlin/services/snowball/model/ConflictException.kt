/*
 * A SnowballException carrying a message plus conflictResource, either of which may be null. build
 * is internal and there is no public factory, so instances can only be created inside this module.
 */
package aws.sdk.kotlin.services.snowball.model

public class ConflictException private constructor(builder: Builder) : SnowballException(builder.message) {
    public val conflictResource: String? = builder.conflictResource

    public class Builder {
        public var message: String? = null
        public var conflictResource: String? = null

        @PublishedApi
        internal fun build(): ConflictException = ConflictException(this)

        internal fun correctErrors(): Builder = this
    }
}
