/*
 * Holds an snsTopicArn, a list of JobState values, a notifyAll flag and a separate
 * devicePickupSnsTopicArn. All four are gathered in a Builder and fixed by build.
 */
package aws.sdk.kotlin.services.snowball.model

public class Notification private constructor(builder: Builder) {
    public val snsTopicArn: String? = builder.snsTopicArn
    public val jobStatesToNotify: List<JobState>? = builder.jobStatesToNotify
    public val notifyAll: Boolean = builder.notifyAll
    public val devicePickupSnsTopicArn: String? = builder.devicePickupSnsTopicArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Notification = Builder().apply(block).build()
    }

    public class Builder {
        public var snsTopicArn: String? = null
        public var jobStatesToNotify: List<JobState>? = null
        /**
         * Defaults to false rather than null, so every instance has a notifyAll value even if the
         * block never sets it.
         */
        public var notifyAll: Boolean = false
        public var devicePickupSnsTopicArn: String? = null

        @PublishedApi
        internal fun build(): Notification = Notification(this)

        internal fun correctErrors(): Builder = this
    }
}
