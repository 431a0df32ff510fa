// Stand-in for the vendor's MessageContainerRepository (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.lifecycle.repository;

public interface MessageContainerRepository {

}
