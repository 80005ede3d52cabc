/*
 * Field-less result of CancelJob. The example discards it and calls DescribeJob afterwards to see
 * the job's new state.
 */
package aws.sdk.kotlin.services.snowball.model

public class CancelJobResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CancelJobResponse = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): CancelJobResponse = CancelJobResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
