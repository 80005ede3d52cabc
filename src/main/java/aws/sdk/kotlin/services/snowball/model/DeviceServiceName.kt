/*
 * Closed set of device service names: two singletons carry known strings, and fromValue maps an
 * exact match to them, wrapping any other string in a new SdkUnknown.
 */
package aws.sdk.kotlin.services.snowball.model

public sealed class DeviceServiceName {
    public abstract val value: String

    public object NfsOnDeviceService : DeviceServiceName() {
        override val value: String = "NFS_ON_DEVICE_SERVICE"
    }

    public object S3OnDeviceService : DeviceServiceName() {
        override val value: String = "S3_ON_DEVICE_SERVICE"
    }

    /**
     * Without an equals override, two instances with the same text are not equal.
     */
    public class SdkUnknown(override val value: String) : DeviceServiceName()

    public companion object {
        public fun fromValue(value: String): DeviceServiceName = when (value) {
            "NFS_ON_DEVICE_SERVICE" -> NfsOnDeviceService
            "S3_ON_DEVICE_SERVICE" -> S3OnDeviceService
            else -> SdkUnknown(value)
        }
    }
}
