/*
 * Holds one private string constant, readable only from inside this object, which declares nothing
 * else.
 */
package app.login.verify

object TokenConstants {
    private const val token = "UPEHCPNiZrMHgvO1zQW/+ezsLNtSa3B+frWPhKP9u0AY2GLeYzk/3J1MQf0riA5F0JSzOCNXtPfgjTXnWZ2hVbywm1cMOUCFKjrltIPWzaKms/gcX1pXn4o+nF62LqdlqMMVAQc7WDERuYHG2FtgaEzHVbfO2LnwheTpcgY9twr7Rxsf64uDazifTepVNvjBAIQmjPqlig0DtaM5WpWMzCw+GLiiUCFsmiy6Sf/le5jnExYB8oYwk4jpB2LAIDlXZtHJquLJ/+PHtxgBlsI5YpedofnRu+jn"
}
