package br.inf.portalfiscal.www.cte.wsdl.cterecepcao;

/**
 *  CteRecepcaoCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
@SuppressWarnings({"unchecked","unused"})
public abstract class CteRecepcaoCallbackHandler{



    // Protected and not final, so a subclass can reassign it after construction; no setter exists
    // here.
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public CteRecepcaoCallbackHandler(Object clientData){
        // Keeps the reference as passed; null is allowed and never checked.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public CteRecepcaoCallbackHandler(){
        // Gives the same state as calling the other constructor with null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns null when no client data was given, so check before use.
        return clientData;
     }

        
           /**
            * call back method for cteRecepcaoLote method
            * override this method for handling normal response from cteRecepcaoLote operation
            */
           public void receiveResultcteRecepcaoLote(
                    CteRecepcaoStub.CteRecepcaoLoteResult result
                        ) {
           }

          /**
           * Error handler
           * override this method for handling error response from cteRecepcaoLote operation
           */
            public void receiveErrorcteRecepcaoLote(java.lang.Exception e) {
            }
                


    }
