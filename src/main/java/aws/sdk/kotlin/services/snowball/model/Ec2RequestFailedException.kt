/*
 * Error type whose optional message is passed to SnowballException; its Builder's build is
 * internal, and there is no companion invoke.
 */
package aws.sdk.kotlin.services.snowball.model

public class Ec2RequestFailedException private constructor(builder: Builder) : SnowballException(builder.message) {
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): Ec2RequestFailedException = Ec2RequestFailedException(this)

        internal fun correctErrors(): Builder = this
    }
}
