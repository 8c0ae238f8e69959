package query;

import dl.knowledge.Knowledge;

import java.util.Set;

import refinement.seed.Seed;

/**
 * One atomic condition of a Query, rewritten by substitutions, solved against knowledge, listing
 * its variables.
 */
public interface PrimitiveQuery {
    
    public PrimitiveQuery apply(Substitution resolution);
    
    public Resolution solve(Knowledge knowledge, Seed seed);
    
    public Set<Variable> getVariable();
    
}
