// Stand-in for the mobile-shield SDK (azt.com.bean): the mobile-shield object a signing request
// carries. The SDK only passes it along.
package azt.com.bean;

import java.io.Serializable;

public class EasySignSafetyObject implements Serializable {
}
