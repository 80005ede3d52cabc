/*
 * Pairs an optional Lambda ARN string with an optional list of EventTriggerDefinition values, each
 * built separately through its own companion invoke and then assigned on this Builder.
 */
package aws.sdk.kotlin.services.snowball.model

public class LambdaResource private constructor(builder: Builder) {
    public val lambdaArn: String? = builder.lambdaArn
    /**
     * Null and an empty list are distinct states.
     */
    public val eventTriggers: List<EventTriggerDefinition>? = builder.eventTriggers

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): LambdaResource = Builder().apply(block).build()
    }

    public class Builder {
        public var lambdaArn: String? = null
        public var eventTriggers: List<EventTriggerDefinition>? = null

        @PublishedApi
        internal fun build(): LambdaResource = LambdaResource(this)

        internal fun correctErrors(): Builder = this
    }
}
