/*
 * Implemented by concepts built around a single role, so callers can read that role or obtain
 * copies with it replaced.
 */
package dl.concept;

import dl.role.Role;

import java.util.Set;

public interface RoleHolder {

    /**
     * 获得持有的Role
     */
    Role getRole();
    
    /**
     * 用其他role替换当前角色并返回由每个实例替换所致的Concept
     */
    Set<Concept> swapRole(Iterable<? extends Role> rs);
    
}
