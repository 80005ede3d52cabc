/*
 * Groups three optional resource lists, for S3, Lambda and EC2 AMI, built through the companion
 * invoke; each list is assigned by reference from the builder, and a null list is distinct from an
 * empty one.
 */
package aws.sdk.kotlin.services.snowball.model

public class JobResource private constructor(builder: Builder) {
    public val s3Resources: List<S3Resource>? = builder.s3Resources
    public val lambdaResources: List<LambdaResource>? = builder.lambdaResources
    public val ec2AmiResources: List<Ec2AmiResource>? = builder.ec2AmiResources

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): JobResource = Builder().apply(block).build()
    }

    public class Builder {
        public var s3Resources: List<S3Resource>? = null
        public var lambdaResources: List<LambdaResource>? = null
        public var ec2AmiResources: List<Ec2AmiResource>? = null

        @PublishedApi
        internal fun build(): JobResource = JobResource(this)

        internal fun correctErrors(): Builder = this
    }
}
