// Stand-in for ButterKnife 8's @BindView (ButterKnife 7 here has only @Bind). It only marks the
// field; the class's $$ViewBinder does the binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
