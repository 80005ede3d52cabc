/*
 * Open base exception for this service, extending ServiceException through the no-argument,
 * message and message-plus-cause constructors.
 */
package aws.sdk.kotlin.services.snowball.model

import aws.smithy.kotlin.runtime.ServiceException

public open class SnowballException : ServiceException {
    public constructor() : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
