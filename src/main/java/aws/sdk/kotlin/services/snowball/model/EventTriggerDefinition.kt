/*
 * Holds one optional event resource ARN string, set through the Builder that the companion invoke
 * configures with the caller's block before building; the ARN is not parsed.
 */
package aws.sdk.kotlin.services.snowball.model

public class EventTriggerDefinition private constructor(builder: Builder) {
    public val eventResourceArn: String? = builder.eventResourceArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): EventTriggerDefinition = Builder().apply(block).build()
    }

    public class Builder {
        public var eventResourceArn: String? = null

        @PublishedApi
        internal fun build(): EventTriggerDefinition = EventTriggerDefinition(this)

        internal fun correctErrors(): Builder = this
    }
}
