/*
 * Request naming an optional ServiceName, an optional list of DependentService values, a
 * maxResults and a nextToken. All four default to null in the Builder and pass to the request
 * unchecked. There is no copy, so any change requires a new invoke block.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListServiceVersionsRequest private constructor(builder: Builder) {
    public val serviceName: ServiceName? = builder.serviceName
    public val dependentServices: List<DependentService>? = builder.dependentServices
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListServiceVersionsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var serviceName: ServiceName? = null
        public var dependentServices: List<DependentService>? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListServiceVersionsRequest = ListServiceVersionsRequest(this)

        internal fun correctErrors(): Builder = this
    }
}
